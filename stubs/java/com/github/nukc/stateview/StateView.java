package com.github.nukc.stateview;

// Stand-in for nukc StateView (the app's modified copy): a loading/empty/retry cover over content.

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class StateView extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final ImageView mImageView;
    private final TextView mTextView;
    private OnRetryClickListener mOnRetryClickListener;
    private boolean mRetryOnTap;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public StateView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setVisibility(GONE);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int gap = dp(12);

        mProgressBar = new ProgressBar(context);
        box.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mImageView = new ImageView(context);
        box.addView(mImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(gap, gap, gap, gap);
        box.addView(mTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryOnTap && mOnRetryClickListener != null) {
                    mOnRetryClickListener.onRetryClick();
                }
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Puts a StateView over the view: inside it when it is a FrameLayout or RelativeLayout, beside
     * it over the same area when its parent is one, otherwise in a FrameLayout that takes the
     * view's place (the view keeps its id).
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        if (canOverlayInside(view)) {
            ((ViewGroup) view).addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return stateView;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalStateException("StateView.inject needs a ViewGroup or a view inside one");
        }
        ViewGroup group = (ViewGroup) parent;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (group instanceof RelativeLayout && params instanceof RelativeLayout.LayoutParams) {
            group.addView(stateView, new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params));
            return stateView;
        }
        if (canOverlayInside(group) && params instanceof FrameLayout.LayoutParams) {
            group.addView(stateView, new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params));
            return stateView;
        }
        int index = group.indexOfChild(view);
        group.removeViewAt(index);
        FrameLayout wrapper = new FrameLayout(view.getContext());
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        group.addView(wrapper, index, params);
        return stateView;
    }

    private static boolean canOverlayInside(View view) {
        if (view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof NestedScrollView) {
            return false;
        }
        return view instanceof FrameLayout || view instanceof RelativeLayout;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mOnRetryClickListener = listener;
    }

    private void show(boolean loading, int imageRes, String text, boolean retryOnTap) {
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        if (imageRes != 0) {
            mImageView.setImageResource(imageRes);
            mImageView.setVisibility(VISIBLE);
        } else {
            mImageView.setImageDrawable(null);
            mImageView.setVisibility(GONE);
        }
        mTextView.setText(text);
        mTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        mRetryOnTap = retryOnTap;
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void showLoading() {
        show(true, 0, "加载中...", false);
    }

    public void showEmpty(String msg) {
        show(false, 0, TextUtils.isEmpty(msg) ? "暂无数据" : msg, false);
    }

    public void showEmpty(String msg, int imgResId) {
        show(false, imgResId, TextUtils.isEmpty(msg) ? "暂无数据" : msg, false);
    }

    /** A custom state: this drawable and message. */
    public void showDiyView(int imgResId, String msg) {
        show(false, imgResId, msg, false);
    }

    public void showCommentEmpty() {
        show(false, 0, "暂无评论", false);
    }

    /** A failed load; tapping asks the retry listener to load again. */
    public void showRetry() {
        show(false, 0, "加载失败，点击重试", true);
    }

    /** No network; tapping asks the retry listener to load again. */
    public void showNetError() {
        show(false, 0, "网络异常，请检查网络后点击重试", true);
    }

    /** Hides the cover so the content shows. */
    public void showContent() {
        setVisibility(GONE);
    }
}
