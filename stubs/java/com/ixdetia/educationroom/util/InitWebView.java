package com.ixdetia.educationroom.util;

import android.content.Context;
import android.util.Log;

/** Stand-in for the 3T classroom module's InitWebView: warms up the classroom's whiteboard web view; there is no classroom room here, so there is none to warm up. */
public class InitWebView {
    private static final InitWebView INSTANCE = new InitWebView();

    private InitWebView() {
    }

    public static InitWebView getInstance() {
        return INSTANCE;
    }

    public void initView(Context context) {
        Log.i("educationroom", "no whiteboard web view to prepare in " + context.getPackageName());
    }
}
