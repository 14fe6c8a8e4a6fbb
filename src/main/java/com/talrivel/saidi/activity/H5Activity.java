/*
 * Shows one in-app web page in an AgentWeb view placed in the layout's root frame. initData reads
 * the intent extras, sets the header title and loads the address after withUser has added the user
 * query parameters. The AgentWeb instance is built once in initData and then driven by the
 * activity callbacks: pause, resume and destroy go to its web lifecycle, and key presses are
 * offered to it first. Those callbacks use mAgentWeb without a null check, so they rely on
 * initData having run first.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saidi.R;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

/**
 * 站内 H5 页面（账户、积分、收货地址、学习中心、直播课表、作业等）。
 * extras：PAGE_TAG 页面种类，PAGE_URL 地址，可选 PAGE_TITLE 标题（没有时按种类给出）。
 * 打开时把当前用户 id 和登录 token 作为参数附在地址后，页面据此识别用户。
 */
public class H5Activity extends BaseActivity {
    /**
     * Created in initData; every later lifecycle and key callback in this class dereferences it
     * directly.
     */
    private AgentWeb mAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing PAGE_TAG reads as 0, and the title then comes from whatever titleOf returns
        // for 0.
        int tag = intent.getIntExtra(Constant.PAGE_TAG, 0);
        // An explicit title wins; an empty or missing one falls back to the fixed title for the
        // page kind.
        String title = intent.getStringExtra(Constant.PAGE_TITLE);
        ((TextView) findViewById(R.id.web_title)).setText(TextUtils.isEmpty(title) ? titleOf(tag) : title);
        findViewById(R.id.web_back).setOnClickListener(v -> finish());
        // The -1, -1 layout params are MATCH_PARENT for width and height, so the web view fills
        // web_root_view, and the progress indicator uses the app's main colour.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((FrameLayout) findViewById(R.id.web_root_view), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .createAgentWeb()
                .ready()
                .go(withUser(intent.getStringExtra(Constant.PAGE_URL)));
    }

    /**
     * Tags that match none of the cases give an empty title, not a placeholder.
     */
    private String titleOf(int tag) {
        switch (tag) {
            case Constant.PAGE_ACCOUNT:
                return "我的账户";
            case Constant.PAGE_CREDIT:
                return "我的积分";
            case Constant.PAGE_ADDRESS:
                return "收货地址";
            case Constant.PAGE_STUDY_CENTER:
                return "学习中心";
            case Constant.PAGE_LIVE_SCHEDULE:
                return "直播课表";
            case Constant.PAGE_MY_WORK:
                return "我的作业";
            case Constant.PAGE_POSTER:
                return "海报";
            default:
                return "";
        }
    }

    /**
     * Appends userId, the stored int id, and token as query parameters, keeping any existing
     * query. For example, a page ending in ?a=1 with stored id 42 becomes ?a=1&userId=42&token=
     * followed by the login token. An empty or null address is returned unchanged and passed to
     * go() as it is.
     */
    private String withUser(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("userId", String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)))
                .appendQueryParameter("token", DemoApplication.userLoginToken)
                .build().toString();
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The disk cache is cleared before the web lifecycle is destroyed, so each visit starts
        // without cached pages.
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to AgentWeb first, which handles back by going back through the web
        // view's history. Only keys it does not consume reach the activity's default handling,
        // where back closes the page.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
