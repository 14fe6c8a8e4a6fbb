/*
 * Delete confirmation popup. The constructor uses popupView right after super(context), so it
 * relies on onCreatePopupView having already inflated and stored the layout. Both buttons go to
 * onClick: confirm notifies the listener and then dismisses, while cancel only dismisses.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 删除确认弹窗：确定后回调监听并关闭，取消只关闭
 */
public class DeletePop extends BasePopupWindow implements View.OnClickListener {

    private View popupView;
    private OnConfirmClickListener onConfirmClickListener;

    public DeletePop(Context context) {
        super(context);
        popupView.findViewById(R.id.delete_cancel).setOnClickListener(this);
        popupView.findViewById(R.id.delete_confirm).setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Unlike the other popups here, this returns a view inside the layout, which the
        // superclass can use as its dismiss area.
        return popupView.findViewById(R.id.delete_click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_delete, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.delete_pop_view);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_confirm:
                if (onConfirmClickListener != null) {
                    // The listener runs first; the popup is dismissed whether or not a listener is
                    // set.
                    onConfirmClickListener.onConfirmClick();
                }
                dismiss();
                break;
            case R.id.delete_cancel:
                dismiss();
                break;
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
