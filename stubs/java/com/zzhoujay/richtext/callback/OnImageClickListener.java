package com.zzhoujay.richtext.callback;

/* Stand-in for zzhoujay RichText's OnImageClickListener. */

import java.util.List;

/** 点了文中第 position 张图片；imageUrls 为文中全部图片地址（按出现顺序）。 */
public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
