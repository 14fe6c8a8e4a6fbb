package com.talrivel.saidi.model;

/**
 * 我的订阅页（MySubscriptActivity）的数据类型参数；各标签页的数据由各自的 fragment 经 SubModel 取得。
 */
public class SubscriptModel {
}
