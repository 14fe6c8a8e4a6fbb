/*
 * Debounces clicks for each proxy instance: a click passes only when at least 500 ms have gone by
 * since the last click that passed.
 */
package com.talrivel.saidi.util;

import android.view.View;

/**
 * 点击代理：间隔不足 MIN_INTERVAL 毫秒的重复点击被忽略，其余交给 onIClick
 */
public abstract class ClickProxy implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. Ignored clicks do not move
        // the mark, so clicks at t, t+300 and t+600 ms run at t and at t+600.
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onIClick(v);
        }
    }

    protected abstract void onIClick(View v);
}
