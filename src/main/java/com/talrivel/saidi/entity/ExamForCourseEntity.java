/*
 * Reply to submitting a course exercise, carrying only a success flag and a message.
 */
package com.talrivel.saidi.entity;

/**
 * 提交课程练习的返回
 */
public class ExamForCourseEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
