/*
 * Wraps Glide loads for four display styles: plain, circle-cropped avatars, center-cropped with
 * rounded corners, and center-cropped backgrounds. Each call starts a new request bound to the
 * given context.
 */
package com.talrivel.saidi.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtil {

    /**
     * 圆角半径（dp）
     */
    private static final float FILLET_RADIUS_DP = 5;

    /**
     * 普通加载
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadCircleHeadImage(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the image to a circle before it is shown.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆角图片（居中裁剪后加圆角）
     */
    public static void loadFilletImage(Context context, String url, ImageView imageView) {
        // The order matters: CenterCrop first fills the view, then RoundedCorners rounds the
        // cropped bitmap. The radius is 5 dp converted to pixels, for example 15 px at density 3.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(context, FILLET_RADIUS_DP)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 分类/课程背景图（居中裁剪铺满）
     */
    public static void loadMainTypeBg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }
}
