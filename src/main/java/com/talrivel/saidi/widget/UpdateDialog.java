/*
 * Shows release notes and an update button; the isMust argument decides whether the dialog can be
 * left at all.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;

/**
 * 新版本提示。参数 "info" 为更新说明，"isMust" 为 "on" 时强制更新：
 * 不显示 "以后再说"，也不能用返回键或点外部关闭。"立即更新" 回调 OnUpdateListener。
 */
public class UpdateDialog extends BaseDialogFragment {
    private OnUpdateListener onUpdateListener;
    private boolean isMust;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact string "on" forces the update; a missing bundle or any other value makes
        // it optional.
        isMust = getArguments() != null && "on".equals(getArguments().getString("isMust"));
        setCancelable(!isMust);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_update;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView infoTv = view.findViewById(R.id.update_info_tv);
        TextView laterTv = view.findViewById(R.id.update_later_tv);
        // With no arguments, the info text is set to null.
        infoTv.setText(getArguments() == null ? null : getArguments().getString("info"));
        if (isMust) {
            laterTv.setVisibility(View.GONE);
        } else {
            laterTv.setOnClickListener(v -> dismissAllowingStateLoss());
        }
        view.findViewById(R.id.update_now_tv).setOnClickListener(v -> {
            if (onUpdateListener != null) {
                onUpdateListener.onUpdate();
            }
            // A forced update stays on screen after the listener runs; only an optional one is
            // dismissed.
            if (!isMust) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        // False for a forced update, matching setCancelable in onCreate.
        return !isMust;
    }

    @Override
    protected boolean onKeyBack() {
        // The same rule for the back key as for outside touches.
        return !isMust;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        void onUpdate();
    }
}
