/*
 * Logout confirmation popup that back press or an outside touch can also close. Both buttons go
 * through onClick. The confirm button only notifies the listener and leaves the popup open, while
 * the cancel button dismisses it. The constructor reads popupView right after super(context), so
 * it relies on onCreatePopupView having run by then.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 退出登录确认。"确定" 回调 OnExitClickListener（由调用方关闭弹窗），"取消" 只关闭。
 */
public class ExitLoginPop extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private OnExitClickListener onExitClickListener;

    public ExitLoginPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        popupView.findViewById(R.id.exit_no).setOnClickListener(this);
        popupView.findViewById(R.id.exit_yes).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exit_login, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.exit_pop_card_view);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Returns null, so no view inside the layout is handed to the superclass as a dismiss
        // area.
        return null;
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is no dismiss here. When no listener is set, tapping confirm does nothing
            // visible.
            case R.id.exit_yes:
                if (onExitClickListener != null) {
                    onExitClickListener.onExitClick();
                }
                break;
            case R.id.exit_no:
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
