/*
 * Local record of one finished course download, set once through the constructor and read back
 * through getters.
 */
package com.talrivel.saidi.entity;

/**
 * 已下载完成的课程（本地数据）
 */
public class DownloadedEntity {

    private String courseId;
    private String courseName;
    /**
     * Used as a position in the course catalog and stored exactly as given; nothing here checks
     * that it is in range.
     */
    private int courseIndex;//课程目录下标

    public DownloadedEntity(String courseId, String courseName, int courseIndex) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseIndex = courseIndex;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseIndex() {
        return courseIndex;
    }
}
