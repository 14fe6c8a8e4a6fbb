/*
 * Account cancellation confirm dialog built on BaseDialogFragment. Both buttons close it with
 * dismissAllowingStateLoss, and only the confirm button notifies the listener first.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;

/**
 * 注销账号的最后确认。"确定注销" 回调 OnConfirmListener 后关闭，"取消" 只关闭。
 */
public class LogoutAccountDialog extends BaseDialogFragment {
    private OnConfirmListener onConfirmListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_logout_account;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // but that dismissal is then not kept in the saved state.
        view.findViewById(R.id.logout_account_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.logout_account_confirm).setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
