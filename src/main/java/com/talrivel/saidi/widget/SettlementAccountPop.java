/*
 * Shows a settlement notice that neither the back key nor outside touches can close. setPopContent
 * fills in the period and the amount, and the i_know button reports to the listener. The text
 * views are looked up in bindEvent during construction, so setPopContent works only if that lookup
 * succeeded.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.saidi.R;

import razerdp.basepopup.BasePopupWindow;

public class SettlementAccountPop extends BasePopupWindow implements View.OnClickListener {

    private TextView cycleNumTv;
    private TextView settlementPriceTv;
    private View groupView;
    private OnKnowClickListener listener;

    public SettlementAccountPop(Context context) {
        super(context);
        setBackPressEnable(false);
        setDismissWhenTouchOuside(false);
        // groupView has no initializer, so the view set by onCreatePopupView during super(context)
        // is kept and used for this lookup.
        bindEvent();
    }

    private void bindEvent() {
        if (null != groupView) {
            cycleNumTv = groupView.findViewById(R.id.cycle_num);
            settlementPriceTv = groupView.findViewById(R.id.settlement_price);
            groupView.findViewById(R.id.i_know).setOnClickListener(this);
        }
    }

    public void setPopContent(String cycle, String price) {
        // For a cycle of "3" the label reads 第3期结算, and the price is shown as given.
        cycleNumTv.setText("第" + cycle + "期结算");
        settlementPriceTv.setText(price);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_settlement_account, null);
        return groupView;
    }

    //使用动画的View
    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnOnKnowClickListener(OnKnowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // This only notifies the listener. Nothing in this class dismisses the popup.
        if (view.getId() == R.id.i_know) {
            listener.onKnowClick();
        }
    }

    public interface OnKnowClickListener {
        void onKnowClick();
    }
}
