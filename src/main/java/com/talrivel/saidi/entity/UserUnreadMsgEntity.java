/*
 * Response whose entity is a plain int count rather than an object; because it is a primitive, an
 * unset field reads as 0.
 */
package com.talrivel.saidi.entity;

/**
 * 用户未读消息的返回；entity 是未读条数
 */
public class UserUnreadMsgEntity {

    private boolean success;
    private String message;
    private int entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getEntity() {
        return entity;
    }
}
