package com.talrivel.saidi.entity;

/**
 * @Description:  考试事件
 */
public class GoExamEvent {
}
