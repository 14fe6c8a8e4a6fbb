/*
 * Result of joining a class: a success flag and a server message, with no payload.
 */
package com.talrivel.saidi.entity;

/**
 * 加入班级的返回
 */
public class AddClassEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
