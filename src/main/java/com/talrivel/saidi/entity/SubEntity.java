/*
 * Holds only a success flag and a server message; no entity is mapped.
 */
package com.talrivel.saidi.entity;

/**
 * 订阅 / 取消订阅的返回
 */
public class SubEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
