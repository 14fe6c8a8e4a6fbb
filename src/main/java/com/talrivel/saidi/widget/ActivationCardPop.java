/*
 * A popup that collects an account number and password for card activation and hands them to a
 * listener. onCreatePopupView inflates the layout into activationView. bindEvent, called from the
 * constructor, then looks up the close and activate buttons and the two inputs and makes this
 * class their click handler. Tapping activate passes both trimmed texts to
 * OnActivationClickListener and dismisses; the close button only dismisses.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class ActivationCardPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Has no field initializer; Java runs field initializers after super() returns, so one here
     * would overwrite a view assigned while the superclass constructor runs.
     */
    private View activationView;
    private EditText accountEdit, pwdEdit;
    private OnActivationClickListener onActivationClickListener;

    public ActivationCardPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Wiring happens only when onCreatePopupView has already set activationView by the time
        // the constructor reaches this call; otherwise the inputs stay null.
        if (activationView != null) {
            activationView.findViewById(R.id.dialog_close_btn).setOnClickListener(this);
            accountEdit = (EditText) activationView.findViewById(R.id.edit_account_num);
            pwdEdit = (EditText) activationView.findViewById(R.id.edit_account_pwd);
            activationView.findViewById(R.id.now_activation).setOnClickListener(this);
            // The keyboard is not raised automatically, even though getInputView reports
            // accountEdit as the input field.
            setAutoShowInputMethod(false);
            }
    }


    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return activationView.findViewById(R.id.click_to_dismiss);
    }


    @Override
    public EditText getInputView() {
        return accountEdit;
    }

    @Override
    public View onCreatePopupView() {
        activationView = LayoutInflater.from(getContext()).inflate(R.layout.popup_activation, null);

        return activationView;
    }

    @Override
    public View initAnimaView() {
        return activationView.findViewById(R.id.activation_pop_view);
    }

    public void setOnActivationClickListener(OnActivationClickListener onActivationClickListener) {
        this.onActivationClickListener = onActivationClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_btn:
                dismiss();
                break;
            case R.id.now_activation:
                // Both inputs are trimmed, so "  1234 " becomes "1234"; empty input is still
                // forwarded as "".
                String account = accountEdit.getText().toString().trim();
                String passWord = pwdEdit.getText().toString().trim();
                // setOnActivationClickListener must have been called before the user can tap
                // activate, because the listener is invoked directly here.
                onActivationClickListener.onActivationClick(account, passWord);
                dismiss();
                break;
        }

    }

    public interface OnActivationClickListener {
        void onActivationClick(String account, String pwd);
    }


}
