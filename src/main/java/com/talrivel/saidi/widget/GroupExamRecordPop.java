/*
 * Scale-animated yes/no popup. onCreatePopupView stores the inflated layout in groupView, and
 * bindEvent attaches onClick to group_yes and group_no. No dismisses the popup, while yes is
 * forwarded to the registered OnRecordClickListener. Tapping the click_to_dismiss area also closes
 * it.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class GroupExamRecordPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnRecordClickListener onRecordClickListener;

    public GroupExamRecordPop(Context context) {
        super(context);
        // Buttons are wired only if groupView was already set by onCreatePopupView during
        // super(context); the field has no initializer, so that value is kept.
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.group_yes).setOnClickListener(this);
            groupView.findViewById(R.id.group_no).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Hands the click_to_dismiss view of the inflated layout to the base class as the
        // tap-to-dismiss area. This relies on onCreatePopupView having run first.
        return groupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_group_exam_record, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // The card view, not the root, is what the default scale animation is applied to.
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_no:
                dismiss();
                break;
            case R.id.group_yes:
                // Precondition: setOnRecordClickListener has been called. Yes does not dismiss the
                // popup, so closing it is up to the listener.
                onRecordClickListener.onRecordClick();
                break;
        }
    }

    public interface OnRecordClickListener {
        void onRecordClick();
    }
}
