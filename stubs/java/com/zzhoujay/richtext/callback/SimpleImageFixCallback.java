package com.zzhoujay.richtext.callback;

/* Stand-in for zzhoujay RichText's SimpleImageFixCallback. */

import com.zzhoujay.richtext.ImageHolder;

/** ImageFixCallback 的空实现，只需覆盖关心的阶段。 */
public class SimpleImageFixCallback implements ImageFixCallback {

    @Override
    public void onInit(ImageHolder holder) {
    }

    @Override
    public void onLoading(ImageHolder holder) {
    }

    @Override
    public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
    }

    @Override
    public void onImageReady(ImageHolder holder, int width, int height) {
    }

    @Override
    public void onFailure(ImageHolder holder, Exception e) {
    }
}
