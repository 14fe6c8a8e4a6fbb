package com.talrivel.saidi.entity;

/**
 * 课程详情页点击分享时发出的粘性事件，不带数据
 */
public class CourseShareEvent {
}
