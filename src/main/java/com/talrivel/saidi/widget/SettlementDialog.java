/*
 * A dialog fragment that shows a settlement total and period taken from setInfo. It closes through
 * its OK button rather than through touches outside.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;

public class SettlementDialog extends BaseDialogFragment {

    private String settlementTotal;
    private String settlementCycle;

    @Override
    protected int setContentView() {
        return R.layout.layout_dialog_settlement;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView total = view.findViewById(R.id.settlement_total);
        TextView cycle = view.findViewById(R.id.settlement_cycle);
        // The strings are copied into the views only once, here. setInfo therefore has to be
        // called before the view is built, and later calls do not change what is shown.
        view.findViewById(R.id.settlement_ok).setOnClickListener(v -> cancel());
        total.setText(settlementTotal);
        cycle.setText(settlementCycle);
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int setStyle() {
        return 0;
    }

    public void setInfo(String total, String cycle) {
        this.settlementTotal = total;
        this.settlementCycle = cycle;
    }
}
