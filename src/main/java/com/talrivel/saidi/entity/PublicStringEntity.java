/*
 * Has the same shape as the agreement response: a success flag, a message and a string entity that
 * is null when the response leaves it out.
 */
package com.talrivel.saidi.entity;

/**
 * entity 为字符串的通用返回（如校验验证码）
 */
public class PublicStringEntity {

    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEntity() {
        return entity;
    }
}
