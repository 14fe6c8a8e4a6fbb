/*
 * Shows a teacher's full introduction with a close button.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;

/**
 * 老师简介全文（专家详情页"查看更多"）
 */
public class TeacherInfoDialog extends BaseDialogFragment {

    private String info;

    public void setInfo(String info) {
        // Read only in initComponent, so call this before show; a later call leaves the shown text
        // unchanged.
        this.info = info;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_teacher_info;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView infoTv = view.findViewById(R.id.teacher_info_content);
        infoTv.setText(info);
        view.findViewById(R.id.teacher_info_close).setOnClickListener(v -> cancel());
    }
}
