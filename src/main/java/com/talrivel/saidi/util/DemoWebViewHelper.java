/*
 * Turns on JavaScript, DOM storage, UTF-8 default text encoding and wide-viewport overview scaling
 * for a WebView, and installs a plain WebViewClient so that links load in the same view.
 */
package com.talrivel.saidi.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 通用设置
 */
public class DemoWebViewHelper {

    /**
     * The context argument is never read; only the WebView's own settings and client change.
     */
    public static void initWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 链接在本 WebView 内打开
        webView.setWebViewClient(new WebViewClient());
    }
}
