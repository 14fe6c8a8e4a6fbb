package com.talrivel.saidi.entity;

/**
 * 通知课程详情页执行购买 / 播放的判断；不带数据
 */
public class SetPlayerEvent {
}
