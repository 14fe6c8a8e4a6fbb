/*
 * Maps a bare result of only a success flag and a message; no list is read from it.
 */
package com.talrivel.saidi.entity;

/**
 * 可下载课程列表的返回
 */
public class CourserDownListEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
