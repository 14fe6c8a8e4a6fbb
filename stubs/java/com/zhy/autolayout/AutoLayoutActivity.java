package com.zhy.autolayout;

/* Stand-in for zhy AutoLayout's AutoLayoutActivity. */

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zhy.autolayout.config.AutoLayoutConifg;

/**
 * 屏幕适配的基类 Activity：创建时按 {@link AutoLayoutConifg} 的设置量好屏幕尺寸，其余同 AppCompatActivity。
 * 本项目的布局以 dp 书写，没有按设计稿 px 缩放的内容。
 */
public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AutoLayoutConifg.getInstance().init(this);
        super.onCreate(savedInstanceState);
    }
}
