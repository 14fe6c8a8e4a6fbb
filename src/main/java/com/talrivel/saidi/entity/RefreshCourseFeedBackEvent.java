package com.talrivel.saidi.entity;

/**
 * 通知课程评价列表重新加载第一页；不带数据
 */
public class RefreshCourseFeedBackEvent {
}
