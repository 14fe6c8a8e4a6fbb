/*
 * Shows short or long toasts from text or from string resource ids. Every overload goes through
 * show, which uses the application context from DemoApplication, so callers need no Activity.
 */
package com.talrivel.saidi.util;

import android.widget.Toast;

import com.talrivel.saidi.app.DemoApplication;

/**
 * Toast 工具，使用应用上下文
 */
public class ToastUtil {

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(DemoApplication.getAppContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(DemoApplication.getAppContext().getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * @param duration Toast.LENGTH_LONG 为长提示，其它值按短提示显示
     */
    public static void show(String text, int duration) {
        // Any duration other than LENGTH_LONG is shown as LENGTH_SHORT, including a raw
        // millisecond count.
        Toast.makeText(DemoApplication.getAppContext(), text,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
