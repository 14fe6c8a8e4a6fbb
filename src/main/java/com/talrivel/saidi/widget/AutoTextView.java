/*
 * A text view that reads its text, a colour and a start position from XML attributes, and colours
 * the text from that position to the end; setTextSpecFileStyle does the same for text given in
 * code. It also serves as a button whose label, background and tag follow the state passed to
 * onUpdateBtState, and getBtnState reads that tag back.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;

import com.talrivel.saidi.R;
import com.talrivel.saidi.port.OnUpdateListener;

public class AutoTextView extends AppCompatTextView implements OnUpdateListener {
    private static final String TAG = "AutoTextView";

    /**
     * States for onUpdateBtState. Each is stored as the view tag so that getBtnState can return
     * it.
     */
    public static final int UPDATE_TYPE_NO = 0;
    public static final int UPDATE_TYPE_HAVE = 1;
    public static final int UPDATE_NO_CLICK = 2;

    //字体内容
    private String mText;
    /**
     * -1 means no start position came from XML; the text is then shown without a colour span.
     */
    private int mReplaceStartIndex = -1;
    //字体颜色
    private int mReplaceColor;
    private OnUpdateListener updateListener;

    public AutoTextView(@NonNull Context context) {
        this(context, null);
    }

    public AutoTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView, defStyleAttr, 0);
        // Only attributes actually present in XML are visited, so any value not given keeps its
        // field default: null text, colour 0 and start -1.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            // 属性下标: 0 文本, 1 颜色, 其余为起始位置
            switch (attr) {
                case 0:
                    mText = a.getString(attr);
                    break;
                case 1:
                    // Opaque black is the fallback when the colour attribute cannot be read.
                    mReplaceColor = a.getColor(attr, 0xff000000);
                    break;
                default:
                    mReplaceStartIndex = a.getInteger(attr, 0);
                    break;
            }
        }
        a.recycle();
        if (!TextUtils.isEmpty(mText)) {
            super.setText(mText, BufferType.NORMAL);
        } else {
            Log.e(TAG, "文本不可以为null");
        }
        //字体结尾显示省略号
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);

        if (mReplaceStartIndex != -1) {
            setTextSpecFileStyle();
        }


        setOnUpdateListener(this::onUpdateBtState);
    }

    /**
     * 设置文字颜色
     *
     * @param startIndex 起始位置
     */
    public void setTextSpecFileStyle(int startIndex, String content, int color) {
        // Colours content from startIndex to its end: for "Hello" with startIndex 2, the span
        // covers "llo". If startIndex is at or past the length, no span is added and the text
        // shows plain. Empty or null content only logs an error and leaves the current text in
        // place.
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(content);
            //默认截止到最后的字符
            int endIndex = content.length();
            // Once i reaches startIndex, the span is set on each pass, always over the same range
            // from startIndex to endIndex, so what shows is one coloured tail.
            for (int i = 0; i < endIndex; i++) {
                if (i >= startIndex && startIndex < content.length()) {
                    spannable.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(spannable, BufferType.NORMAL);
        } else {
            Log.e(TAG, "文本不可以为null");
        }
    }

    /**
     * 设置文字颜色
     */
    private void setTextSpecFileStyle() {
        // Works like the public overload, but uses the text, start and colour read from XML.
        if (!TextUtils.isEmpty(mText)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(mText);
            //默认截止到最后的字符
            int endIndex = mText.length();
            for (int i = 0; i < endIndex; i++) {
                if (i >= mReplaceStartIndex && mReplaceStartIndex < mText.length()) {
                    spannable.setSpan(new ForegroundColorSpan(mReplaceColor), mReplaceStartIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            super.setText(spannable, BufferType.NORMAL);
        } else {
            Log.e(TAG, "文本不可以为null");
        }
    }

    private void setOnUpdateListener(OnUpdateListener listener) {
        this.updateListener = listener;
    }

    public int getBtnState() {
        // The tag is unboxed to int, so this must only be called after onUpdateBtState, or other
        // code, has set an Integer tag; with no tag set the tag is null.
        return (int) this.getTag();
    }

    @Override
    public void onUpdateBtState(int state) {
        // Only UPDATE_NO_CLICK changes clickable and focusable; the other two states leave them as
        // they are. Any other value changes nothing.
        switch (state) {
            case UPDATE_TYPE_HAVE:
                setText("我要学习", BufferType.NORMAL);
                setTag(UPDATE_TYPE_HAVE);
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sp_btn_orange_slide_45));
                break;
            case UPDATE_TYPE_NO:
                setText("加入课程", BufferType.NORMAL);
                setTag(UPDATE_TYPE_NO);
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sp_btn_blue_slide_45));
                break;
            case UPDATE_NO_CLICK:
                setText("加入课程", BufferType.NORMAL);
                setTag(UPDATE_NO_CLICK);
                setClickable(false);
                setFocusable(false);
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sp_btn_gary_slide_45));
        }

    }


}
