/*
 * Sign-up confirmation popup whose right button shows free or paid sign-up text depending on
 * isFree. The back key, an outside touch and the left button close it. The right button calls
 * OnJoinClickListener and then closes the popup. onCreatePopupView stores the inflated layout in
 * groupView, and bindEvent wires both buttons once isFree is known.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class JoinClassPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnJoinClickListener onExitClickListener;
    private boolean isFree;

    public JoinClassPop(Context context, boolean isFree) {
        super(context);
        // isFree is assigned after super(context), so layout creation in the base constructor
        // cannot read it; bindEvent runs last and is where the flag takes effect.
        this.isFree = isFree;
        // Pressing back and touching outside the popup both dismiss it.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            TextView left = (TextView) groupView.findViewById(R.id.exit_no);
            TextView right = (TextView) groupView.findViewById(R.id.exit_yes);
            // Shows "免费报名" (free sign-up) when isFree and "立即报名" (sign up now) otherwise,
            // overriding whatever text the layout gives the button.
            if (isFree) {
                right.setText("免费报名");
            } else {
                right.setText("立即报名");
            }
            left.setOnClickListener(this);
            right.setOnClickListener(this);
        }
    }

    @Override
    public View getClickToDismissView() {
        // No separate tap-to-dismiss view is supplied; outside touches are already handled by
        // setDismissWhenTouchOuside.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_join_class, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        // Only the card view inside the layout receives the default scale animation.
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnJoinClickListener(OnJoinClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_no:
                dismiss();
                break;
            case R.id.exit_yes:
                // Precondition: setOnJoinClickListener has been called. The listener runs before
                // dismiss, while the popup is still showing.
                onExitClickListener.onJoinClassClick();
                dismiss();
                break;
        }
    }

    public interface OnJoinClickListener {
        void onJoinClassClick();
    }
}
