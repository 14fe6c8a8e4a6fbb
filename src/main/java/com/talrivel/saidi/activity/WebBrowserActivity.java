/*
 * Opens the page named by the url extra in an AgentWeb view inside h5RootView, with an optional
 * title taken from the title extra. The AgentWeb instance built in initData then receives the
 * activity's pause, resume and destroy events. It also gets the first chance to handle key
 * presses.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;

/**
 * 公共的web 跳转界面
 */

public class WebBrowserActivity extends BaseActivity {

    @BindView(R.id.web_root_view)
    FrameLayout h5RootView;
    @BindView(R.id.web_title)
    TextView webTitle;
    /**
     * Created in initData, and used by the lifecycle and key handlers below.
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
    public void applyResult() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // An absent or empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            webTitle.setText(intent.getStringExtra("title"));
        }
        findViewById(R.id.web_back).setOnClickListener(v -> finish());
        // The -1, -1 layout params are MATCH_PARENT, so the page fills h5RootView. The progress
        // indicator uses main_color.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(h5RootView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .createAgentWeb()
                .ready()
                .go(url);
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
        // The disk cache is cleared before the web view is destroyed.
        AgentWebConfig.clearDiskCache(this);
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports the key as handled, the event stops here; otherwise the activity's
        // default handling runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMessage) {

    }

    @Override
    public void setAdapter() {

    }
}
