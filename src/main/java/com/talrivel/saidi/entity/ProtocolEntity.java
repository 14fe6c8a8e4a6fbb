/*
 * Keeps the flag, message and text of the agreement response; entity is null when absent, so
 * display code must check it.
 */
package com.talrivel.saidi.entity;

/**
 * 用户协议 / 隐私政策的返回；entity 是 HTML 文本
 */
public class ProtocolEntity {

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
