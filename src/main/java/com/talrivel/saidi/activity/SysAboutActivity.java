/*
 * Static about screen: it shows the version name from VersionUtils and opens ProtocolActivity
 * either plainly or with isPrivacy set, so one screen serves both documents.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.util.VersionUtils;

/**
 * 关于我们：应用名、当前版本，可查看用户协议和隐私政策
 */
public class SysAboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        findViewById(R.id.sys_about_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.sys_about_version)).setText("版本 " + VersionUtils.getVersionName(this));
        findViewById(R.id.sys_about_policy).setOnClickListener(v -> startActivity(ProtocolActivity.class));
        findViewById(R.id.sys_about_privacy).setOnClickListener(v -> {
            Intent intent = new Intent(this, ProtocolActivity.class);
            // Only this entry sets the flag; the policy link above starts ProtocolActivity without
            // any extra.
            intent.putExtra("isPrivacy", true);
            startActivity(intent);
        });
    }

    @Override
    protected void reloadActivity() {
    }
}
