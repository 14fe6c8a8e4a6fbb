package com.talrivel.saidi.activity;

/**
 * 注册后账号还未绑定手机号时进入的绑定页，与登录流程中的绑定手机号页面相同（CHANGE_USERINFO_KEY 选择模式）。
 */
public class BindingPersonalActivity extends LoginBindingPhoneActivity {
}
