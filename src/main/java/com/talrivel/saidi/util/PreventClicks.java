/*
 * Uses one app-wide timestamp and records the time only when it returns true, so rejected calls
 * don't extend the wait; true here means go ahead, the reverse of NoDoubleClickUtils.
 */
package com.talrivel.saidi.util;

/**
 * 防止连续点击：距上一次放行超过间隔时返回 true（可以执行）
 */
public class PreventClicks {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
