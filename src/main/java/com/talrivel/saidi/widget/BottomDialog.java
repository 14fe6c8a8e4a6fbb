/*
 * Share sheet that passes the link, title, summary and image URL unchanged to ShareDialog and adds
 * nothing else.
 */
package com.talrivel.saidi.widget;

/**
 * 底部分享框：链接、标题、摘要、图片，show(activity, 样式) 弹出，与 ShareDialog 相同
 */
public class BottomDialog extends ShareDialog {

    public BottomDialog(String shareUrl, String title, String info, String shareImageUrl) {
        super(shareUrl, title, info, shareImageUrl);
    }
}
