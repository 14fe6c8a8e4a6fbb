/*
 * Generic reply wrapper with a success flag, a message and an entity of type T; the caller's type
 * argument fixes the payload shape.
 */
package com.talrivel.saidi.entity;

/**
 * 通用返回：成功标志、提示信息和类型为 T 的 entity
 */
public class BaseBean<T> {

    private boolean success;
    private String message;
    private T entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getEntity() {
        return entity;
    }
}
