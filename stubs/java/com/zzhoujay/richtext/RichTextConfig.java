/*
 * Carries fewer settings than RichText's own RichTextConfig, which also offers options such as
 * placeholder images and a cache type.
 */
package com.zzhoujay.richtext;

/* Stand-in for zzhoujay RichText's RichTextConfig. */

import android.widget.TextView;

import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

/** 一次渲染的设置，由 RichText.from / fromHtml 开始链式设置，into(TextView) 结束。 */
public class RichTextConfig {

    final String source;
    /** true：按 HTML 解析；false：自动判断，不含标签的按纯文本（保留换行）显示。 */
    final boolean forceHtml;
    boolean autoFix = true;
    ImageHolder.ScaleType scaleType;
    DrawableGetter errorImage;
    /** null 表示未设置：有点击监听时才可点。 */
    Boolean clickable;
    ImageFixCallback imageFixCallback;
    OnImageClickListener onImageClickListener;
    OnUrlClickListener onUrlClickListener;
    boolean singleLoad = true;
    boolean autoPlay;

    RichTextConfig(String source, boolean forceHtml) {
        this.source = source;
        this.forceHtml = forceHtml;
    }

    boolean isClickable() {
        if (clickable != null) {
            return clickable;
        }
        return onImageClickListener != null || onUrlClickListener != null;
    }

    /** 链式设置。 */
    public static class RichTextConfigBuild {

        private final RichTextConfig config;

        RichTextConfigBuild(String source, boolean forceHtml) {
            config = new RichTextConfig(source, forceHtml);
        }

        /** 图片是否自动适配 TextView 宽度（默认 true）。 */
        public RichTextConfigBuild autoFix(boolean autoFix) {
            config.autoFix = autoFix;
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            config.scaleType = scaleType;
            return this;
        }

        /** 图片加载失败时显示的图。 */
        public RichTextConfigBuild errorImage(DrawableGetter errorImage) {
            config.errorImage = errorImage;
            return this;
        }

        /** 链接和图片是否可点。 */
        public RichTextConfigBuild clickable(boolean clickable) {
            config.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild fix(ImageFixCallback callback) {
            config.imageFixCallback = callback;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            config.onImageClickListener = listener;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            config.onUrlClickListener = listener;
            return this;
        }

        /** true：图片逐张加载；false：同时加载。 */
        public RichTextConfigBuild singleLoad(boolean singleLoad) {
            config.singleLoad = singleLoad;
            return this;
        }

        /** GIF 是否自动播放。 */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            config.autoPlay = autoPlay;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.render();
            return richText;
        }
    }
}
