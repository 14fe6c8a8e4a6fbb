/*
 * Public-field message carrying a status code, course identity, teacher name and returned
 * directory.
 */
package com.talrivel.saidi.entity;

public class DirectoryMessage {

    public int what;//操作的状态码

    public int courseId;//课程ID
    public String courseType;//课程类型
    public String teacherName;//老师名称
    public CourseDetailEntity.DirectoryEntity directoryEntity;//服务器返回的直播间目录

}
