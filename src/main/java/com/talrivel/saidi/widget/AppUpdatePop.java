/*
 * A popup that shows an update message and reports the user's yes or no choice. The constructor
 * passes the message to bindEvent. Once onCreatePopupView has inflated appUpView, bindEvent fills
 * the message text and makes this class the click handler for the yes, no and close buttons. Yes
 * and no report true or false to OnUpdateClickListener and then dismiss; close dismisses without
 * reporting.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class AppUpdatePop extends BasePopupWindow implements View.OnClickListener {
    private View appUpView;
    private TextView updateMsgTv;
    private OnUpdateClickListener onUpdateClickListener;

    public AppUpdatePop(Context context, String updateMsg) {
        super(context);
        bindEvent(updateMsg);
    }

    private void bindEvent(String updateMsg) {
        // Runs only if appUpView was already inflated when the constructor reached this call;
        // otherwise updateMsgTv stays null.
        if (appUpView != null) {
            updateMsgTv = (TextView) appUpView.findViewById(R.id.app_update_msg);
            updateMsgTv.setText(updateMsg);
            appUpView.findViewById(R.id.update_yes).setOnClickListener(this);
            appUpView.findViewById(R.id.update_no).setOnClickListener(this);
            appUpView.findViewById(R.id.update_close).setOnClickListener(this);

        }
    }

    public void setUpdateMsg(String updateMsg) {
        // Relies on updateMsgTv having been found in bindEvent.
        updateMsgTv.setText(updateMsg);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        appUpView = LayoutInflater.from(getContext()).inflate(R.layout.popup_app_update, null);
        return appUpView;
    }

    @Override
    public View initAnimaView() {
        // The animated view is looked up by the activation_pop_view id inside the update layout.
        return appUpView.findViewById(R.id.activation_pop_view);
    }


    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_close:
                dismiss();
                break;
            case R.id.update_no:
                // A listener must be set before yes or no can be tapped, as both branches call it
                // directly.
                onUpdateClickListener.onUpdateClick(false);
                dismiss();
                break;
            case R.id.update_yes:
                onUpdateClickListener.onUpdateClick(true);
                dismiss();
                break;
        }
    }

    @Override
    public View getClickToDismissView() {
        // Supplies no click-to-dismiss view, so the popup is closed only through its buttons or
        // dismiss().
        return null;
    }


    public interface OnUpdateClickListener {
        void onUpdateClick(boolean isUpdate);
    }
}
