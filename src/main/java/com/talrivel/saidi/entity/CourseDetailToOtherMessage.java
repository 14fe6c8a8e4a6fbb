package com.talrivel.saidi.entity;

import java.io.Serializable;

/**
 * 课程详情页发给其他页面的分享与订单信息
 */
public class CourseDetailToOtherMessage implements Serializable {

    public int what;//消息类型
    public String shareUrl;//分享地址
    public String courseName;//课程名称
    public String courseDes;//课程简介
    public String courseImageUrl;//课程图片
    public String orderNo;//订单号
}
