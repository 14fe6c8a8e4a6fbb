/*
 * A centred confirm popup with a no and a yes button, which also closes on the back key or a touch
 * outside. Yes calls the listener given to setOnConfirmClickListener and then closes; no only
 * closes.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class BindingPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnConfirmClickListener onConfirmClickListener;

    public BindingPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // The buttons are wired only if groupView has already been set by onCreatePopupView at
        // this point; otherwise they get no click handlers.
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.exit_no).setOnClickListener(this);
            groupView.findViewById(R.id.exit_yes).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        // Kept in groupView so that bindEvent and initAnimaView can find the buttons and the
        // animated card inside it.
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_binding, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_no:
                dismiss();
                break;
            case R.id.exit_yes:
                // Called without a null check, so setOnConfirmClickListener must be set before the
                // popup is shown. The popup closes after the listener returns.
                onConfirmClickListener.onConfirmClick();
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }


}
