package com.zzhoujay.richtext.callback;

/* Stand-in for zzhoujay RichText's OnUrlClickListener. */

/** 点了文中链接；返回 true 表示已处理，返回 false 则由 RichText 用系统打开该链接。 */
public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
