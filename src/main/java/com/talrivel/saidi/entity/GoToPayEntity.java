/*
 * Reply to starting a payment, carrying only a success flag and a message.
 */
package com.talrivel.saidi.entity;

/**
 * 去支付的返回
 */
public class GoToPayEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
