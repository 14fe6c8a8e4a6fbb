package com.bokecc.sdk.mobile.live.pojo;

/** Stand-in for the CC live SDK's TemplateInfo: the live room's template, handed to a successful login (the app reads nothing from it). */
public class TemplateInfo {
}
