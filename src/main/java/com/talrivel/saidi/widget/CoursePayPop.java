/*
 * Popup that asks the user to cancel or buy a course. The layout is inflated in onCreatePopupView
 * and kept in payView. The constructor then wires both buttons through bindEvent to onClick.
 * There, the buy tap notifies the optional OnPayClickListener before the popup is dismissed.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 课程未购买时的提示：取消，或去购买（交给 OnPayClickListener）
 */
public class CoursePayPop extends BasePopupWindow implements View.OnClickListener {
    private View payView;
    private OnPayClickListener onPayClickListener;

    public CoursePayPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    /**
     * Does nothing while payView is still null, so the buttons only respond if onCreatePopupView
     * ran before this call.
     */
    private void bindEvent() {
        if (payView != null) {
            payView.findViewById(R.id.course_pay_cancel).setOnClickListener(this);
            payView.findViewById(R.id.course_pay_buy).setOnClickListener(this);
        }
    }

    @Override
    public View onCreatePopupView() {
        payView = LayoutInflater.from(getContext()).inflate(R.layout.popup_course_pay, null);
        return payView;
    }

    @Override
    public View initAnimaView() {
        return payView.findViewById(R.id.course_pay_pop_view);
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

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_pay_cancel:
                dismiss();
                break;
            // The listener runs before dismiss, so it sees the popup still showing; with no
            // listener the tap just closes the popup.
            case R.id.course_pay_buy:
                if (onPayClickListener != null) {
                    onPayClickListener.onPayClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnPayClickListener {
        void onPayClick();
    }
}
