/*
 * Scale-animated popup with a cancel button and a go button. onCreatePopupView inflates the layout
 * and keeps it in groupView, and bindEvent attaches onClick to both buttons. Cancel dismisses the
 * popup, and go is passed on to the registered OnGotoCourseExamClickListener.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class GotoCourseExamPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnGotoCourseExamClickListener listener;

    public GotoCourseExamPop(Context context) {
        super(context);
        // Runs after super(context), and wires the buttons only if onCreatePopupView already
        // stored groupView during the base constructor. groupView has no field initializer, so a
        // value set there is not cleared afterwards.
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.course_exam_cancel).setOnClickListener(this);
            groupView.findViewById(R.id.course_exam_goto).setOnClickListener(this);
        }
    }

    @Override
    public View getClickToDismissView() {
        // No view is supplied as a tap-to-dismiss area, so the popup closes through the cancel
        // button or an explicit dismiss().
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_goto_course_exam, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // Only the card inside the layout, not the whole root, receives the scale animation from
        // initShowAnimation.
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_exam_cancel:
                dismiss();
                break;
            // Precondition: setOnGotoCourseExamClickListener has been called. The go button leaves
            // the popup open, so closing it is left to the listener.
            case R.id.course_exam_goto:
                listener.onGotoCourseExamClick();
                break;
        }
    }

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }
}
