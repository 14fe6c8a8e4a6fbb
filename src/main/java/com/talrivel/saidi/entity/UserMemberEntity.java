/*
 * Minimal response that holds only a success flag and a message, with no payload.
 */
package com.talrivel.saidi.entity;

/**
 * 当前用户会员状态的返回；调用方只看成功标志和提示
 */
public class UserMemberEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
