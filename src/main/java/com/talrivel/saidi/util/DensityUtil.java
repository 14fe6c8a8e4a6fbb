/*
 * Derives view heights from the current screen width in pixels, returned as floats. The banner
 * height is half the width, and the video area height is the width times 9/16.
 */
package com.talrivel.saidi.util;

import android.content.Context;

/**
 * 按屏幕宽度计算控件尺寸
 */
public class DensityUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 轮播图高度：宽高比 2:1
     */
    public static float getBannerHeight(Context context) {
        return getScreenWidth(context) / 2f;
    }

    /**
     * 视频区域高度：宽高比 16:9
     */
    public static float getVideoHeight(Context context) {
        // For a screen 1080 px wide, this gives 607.5.
        return getScreenWidth(context) * 9f / 16f;
    }
}
