/*
 * WebView subclass that removes three named JavaScript interfaces in its constructor. It forwards
 * every size change to an optional listener after the superclass has handled the change.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 课程详情用的 WebView：不暴露系统自带的 JS 接口，尺寸变化时通知 OnHeightChangedListener
 */
public class DemoSafeWebView extends WebView {
    private OnHeightChangedListener onHeightChangedListener;

    public DemoSafeWebView(Context context) {
        this(context, null);
    }

    public DemoSafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removal happens during construction, before any caller can load a page into this view.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Despite the listener's name, it fires on any size change, including width-only changes,
        // and receives both the new and the old width and height.
        if (onHeightChangedListener != null) {
            onHeightChangedListener.onHeightChanged(w, h, oldw, oldh);
        }
    }

    public void setOnHeightChangedListener(OnHeightChangedListener onHeightChangedListener) {
        this.onHeightChangedListener = onHeightChangedListener;
    }

    public interface OnHeightChangedListener {
        void onHeightChanged(int newWidth, int newHeight, int oldWidth, int oldHeight);
    }
}
