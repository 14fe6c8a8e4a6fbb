package com.talrivel.saidi.activity;

/**
 * 系统消息（首页、我的页面的消息入口），即我的消息页面
 */
public class SystemMessageActivity extends MyMsgActivity {
}
