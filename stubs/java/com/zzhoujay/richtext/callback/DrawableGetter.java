package com.zzhoujay.richtext.callback;

/* Stand-in for zzhoujay RichText's DrawableGetter. */

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

/** 给某张图片提供一个 Drawable（如加载失败时显示的图）。 */
public interface DrawableGetter {
    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);
}
