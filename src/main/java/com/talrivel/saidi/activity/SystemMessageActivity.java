package com.talrivel.saidi.activity;

/**
 * 系统消息，与我的消息页面相同；首页、我的页面的消息入口打开 MyMsgActivity
 */
public class SystemMessageActivity extends MyMsgActivity {
}
