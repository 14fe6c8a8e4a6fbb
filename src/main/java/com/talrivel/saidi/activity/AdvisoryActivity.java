/*
 * Opens the web browser screen on the WEB_URL address, titled for online consultation.
 */
package com.talrivel.saidi.activity;

/**
 * 网页客服：在网页浏览页中打开 WEB_URL 给出的客服地址
 */
public class AdvisoryActivity extends WebBrowserActivity {

    @Override
    protected void initData() {
        getIntent().putExtra("url", getIntent().getStringExtra("WEB_URL"));
        getIntent().putExtra("title", "在线咨询");
        super.initData();
    }
}
