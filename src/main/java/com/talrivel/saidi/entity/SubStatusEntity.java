/*
 * Immutable notice of a subscription-status change, holding a type string and the course id it
 * concerns; both are set once in the constructor and only read back.
 */
package com.talrivel.saidi.entity;

/**
 * 订阅状态变化的通知：类型（如 Constant.COURSE_SUB_STATUS）和课程 id
 */
public class SubStatusEntity {

    private String type;
    private int courseId;

    public SubStatusEntity(String type, int courseId) {
        this.type = type;
        this.courseId = courseId;
    }

    public String getType() {
        return type;
    }

    public int getCourseId() {
        return courseId;
    }
}
