package com.talrivel.saidi.entity;

/**
 * 通知学习中心重新加载基础数据和课程列表；不带数据
 */
public class RefreshStudyCenter {
}
