/*
 * Dialog that shows the data statistics rule layout; its single button closes it by calling
 * cancel() from the base dialog fragment.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;

/**
 * 学习中心：数据统计规则说明
 */
public class DataRuleDialog extends BaseDialogFragment {

    @Override
    protected int setContentView() {
        return R.layout.dialog_data_rule;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.data_rule_ok).setOnClickListener(v -> cancel());
    }
}
