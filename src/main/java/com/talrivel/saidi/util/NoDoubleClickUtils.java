/*
 * Uses one app-wide timestamp that only accepted clicks update; clicks at 0, 600 and 1100 ms
 * return false, true, false.
 */
package com.talrivel.saidi.util;

/**
 * 防重复点击：距上一次点击不足间隔时返回 true（应忽略本次点击）
 */
public class NoDoubleClickUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
