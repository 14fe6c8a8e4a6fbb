/*
 * Asks for the login password before unbinding a third-party account and passes the trimmed,
 * non-empty password to OnUnBindClickListener. Both buttons route through onClick, which either
 * keeps the popup open with a toast or dismisses it.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.saidi.R;
import com.talrivel.saidi.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 解除第三方账号绑定：输入登录密码确认，"解绑" 把密码交给 OnUnBindClickListener 后关闭。
 */
public class UnBindingPop extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    private EditText pwdEdt;
    private OnUnBindClickListener onUnBindClickListener;

    public UnBindingPop(Context context) {
        super(context);
        // Back key and outside touches close the popup like the cancel button, without any
        // callback.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // popupView is set by onCreatePopupView; these lines rely on the base constructor having
        // called it.
        pwdEdt = (EditText) popupView.findViewById(R.id.unbinding_pwd_edt);
        popupView.findViewById(R.id.unbinding_no).setOnClickListener(this);
        popupView.findViewById(R.id.unbinding_yes).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_unbinding, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.unbinding_card_view);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unbinding_yes:
                String pwd = pwdEdt.getText().toString().trim();
                // A blank or whitespace-only entry keeps the popup open and reports nothing.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShort("请输入登录密码");
                    return;
                }
                if (onUnBindClickListener != null) {
                    onUnBindClickListener.onUnBindClick(pwd);
                }
                // Closes right after handing over the password, whether or not a listener is set;
                // the result of the unbinding is not awaited here.
                dismiss();
                break;
            case R.id.unbinding_no:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnUnBindClickListener {
        void onUnBindClick(String userPassword);
    }
}
