/*
 * Tips dialog with two buttons: OK only cancels, while the settings button notifies the optional
 * OnSettingClickListener and then cancels.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;

/**
 * 选择考试专业页的说明：专业从"我的专业"来，可去设置
 */
public class ExamSubjectTipsDialog extends BaseDialogFragment {

    private OnSettingClickListener onSettingClickListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_exam_subject_tips;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.exam_tips_ok).setOnClickListener(v -> cancel());
        // The listener is called before cancel(), so it runs while the dialog is still showing;
        // with no listener the button just closes the dialog.
        view.findViewById(R.id.exam_tips_setting).setOnClickListener(v -> {
            if (onSettingClickListener != null) {
                onSettingClickListener.onSettingClick();
            }
            cancel();
        });
    }

    public void setOnSettingClickListener(OnSettingClickListener onSettingClickListener) {
        this.onSettingClickListener = onSettingClickListener;
    }

    public interface OnSettingClickListener {
        /**
         * 去"我的专业"设置
         */
        void onSettingClick();
    }
}
