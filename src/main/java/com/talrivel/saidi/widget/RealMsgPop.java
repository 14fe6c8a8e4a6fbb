/*
 * Builds a message popup on the BasePopupWindow base. onCreatePopupView inflates popup_real_msg
 * and keeps it in msgView, and the other overrides search that view for the animated image and the
 * dismiss area. The back key and touches outside close it, and so does a tap on the image.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class RealMsgPop extends BasePopupWindow implements View.OnClickListener {

    private View msgView;

    public RealMsgPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    private void bindEvent() {
        // msgView has no field initializer, so a value set by onCreatePopupView during
        // super(context) is kept. The null check skips the wiring if that value was never set.
        if (null != msgView) {
            msgView.findViewById(R.id.real_msg_img).setOnClickListener(this);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return msgView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        Log.i("yeyeye","真题测验show");
        msgView = LayoutInflater.from(getContext()).inflate(R.layout.popup_real_msg, null);
        return msgView;
    }

    //使用动画的View
    @Override
    public View initAnimaView() {
        return msgView.findViewById(R.id.real_msg_img);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
