/*
 * Popup for an offline or expired course with a single finish button; an outside touch does not
 * close it. The constructor wires the button only if onCreatePopupView has already stored
 * offLineView. The button dismisses the popup before calling OnFinishClickListener.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 课程已下架或已过期的提示，只有“确定”一个出口，点了交给 OnFinishClickListener（关闭页面）
 */
public class OffLineCoursePop extends BasePopupWindow {
    private View offLineView;
    private OnFinishClickListener onFinishClickListener;

    public OffLineCoursePop(Context context) {
        super(context);
        setDismissWhenTouchOuside(false);
        if (offLineView != null) {
            offLineView.findViewById(R.id.offline_course_finish).setOnClickListener(v -> {
                // Dismiss runs before the listener, so a listener that closes the page does so
                // after the popup is gone; with no listener the tap only dismisses.
                dismiss();
                if (onFinishClickListener != null) {
                    onFinishClickListener.onFinishClick();
                }
            });
        }
    }

    @Override
    public View onCreatePopupView() {
        offLineView = LayoutInflater.from(getContext()).inflate(R.layout.popup_offline_course, null);
        return offLineView;
    }

    @Override
    public View initAnimaView() {
        return offLineView.findViewById(R.id.offline_course_pop_view);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Returns null, so the superclass gets no view inside the layout to treat as a dismiss
        // area.
        return null;
    }

    public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.onFinishClickListener = onFinishClickListener;
    }

    public interface OnFinishClickListener {
        void onFinishClick();
    }
}
