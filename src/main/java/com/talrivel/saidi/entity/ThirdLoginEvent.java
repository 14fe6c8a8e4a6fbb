/*
 * Single-field event object; its type string is fixed at construction.
 */
package com.talrivel.saidi.entity;

/**
 * 第三方登录后补全信息的页面关闭时发出，登录页据此再走一次第三方登录
 */
public class ThirdLoginEvent {

    private String type;//发出方带上的第三方类型或首次登录标记

    public ThirdLoginEvent(String type) {
        this.type = type;
    }
}
