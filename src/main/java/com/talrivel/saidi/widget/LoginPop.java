/*
 * Session-expired popup that back press can close but an outside touch cannot. Both buttons route
 * to onClick. There, the login button notifies the listener and then dismisses, and cancel only
 * dismisses.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 登录失效提示。"重新登录" 回调 OnExitClickListener 并关闭，"取消" 只关闭。
 */
public class LoginPop extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private OnExitClickListener onExitClickListener;

    public LoginPop(Context context) {
        super(context);
        setBackPressEnable(true);
        // Unlike the logout popup, an outside touch does not close this one, so the user must pick
        // a button or press back.
        setDismissWhenTouchOuside(false);
        // popupView 在父类构造中由 onCreatePopupView 创建
        popupView.findViewById(R.id.login_pop_cancel).setOnClickListener(this);
        popupView.findViewById(R.id.login_pop_login).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_login, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.login_pop_card_view);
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

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_pop_login:
                // Listener first, then dismiss, so the popup closes even when no listener is set.
                if (onExitClickListener != null) {
                    onExitClickListener.onExitClick();
                }
                dismiss();
                break;
            case R.id.login_pop_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
