package com.talrivel.saidi.entity;

/**
 * 登录或退出登录后发出的事件，不带数据
 */
public class LoginEvent {
}
