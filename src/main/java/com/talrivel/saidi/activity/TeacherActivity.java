package com.talrivel.saidi.activity;

/**
 * 发现页的名师入口，即名师列表页面
 */
public class TeacherActivity extends TeacherListAct {
}
