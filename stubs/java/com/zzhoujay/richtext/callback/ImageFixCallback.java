package com.zzhoujay.richtext.callback;

/* Stand-in for zzhoujay RichText's ImageFixCallback. */

import com.zzhoujay.richtext.ImageHolder;

/**
 * 图片加载各阶段的回调（主线程）：onInit 解析到图片时；onLoading 开始加载；onSizeReady 得知原图尺寸，
 * 可经 sizeHolder 改显示尺寸；onImageReady 即将显示，width/height 为将用的尺寸；onFailure 加载失败。
 */
public interface ImageFixCallback {

    void onInit(ImageHolder holder);

    void onLoading(ImageHolder holder);

    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}
