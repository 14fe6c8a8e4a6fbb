package com.talrivel.saidi.entity;

/**
 * 课程目录定位消息：告诉目录页当前（或历史）播放的是哪一节
 */
public class CourseMessage {

    public int flag;//消息类型
    public int id;//目录 id
    public String courseName;//目录名称
    public int parentIndex;//章的下标
    public int subIndex;//节的下标，-1 表示章本身
    public int courseIndex;//课程（套餐内子课程）的下标
    public boolean isCatalog;//是否章
}
