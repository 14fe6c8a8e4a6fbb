/*
 * Keeps just the success flag and message; there are no fields for the payment types themselves.
 */
package com.talrivel.saidi.entity;

/**
 * 可用支付方式的返回；调用方只看成功标志和提示
 */
public class QueryPayTypeEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
