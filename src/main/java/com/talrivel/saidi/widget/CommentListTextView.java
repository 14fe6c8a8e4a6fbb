/*
 * An AppCompatTextView subclass that only forwards the two standard constructors to its parent,
 * and holds an empty nested CommentInfo class with no fields or methods.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 评论列表文本。CommentInfo 为一条评论的类型。
 */
public class CommentListTextView extends AppCompatTextView {

    public CommentListTextView(Context context) {
        super(context);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class CommentInfo {
    }
}
