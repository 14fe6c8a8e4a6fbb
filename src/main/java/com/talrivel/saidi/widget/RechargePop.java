/*
 * Shows a recharge picker. The constructor finds six amount tiles, a cancel text and an OK button
 * in the view inflated by onCreatePopupView, and it sends all their clicks to onClick. Tapping a
 * tile stores its amount in rechargePrice and highlights that tile through changeUI. OK hands the
 * stored amount to the registered listener and closes the popup. The amount is kept between taps,
 * so only the last tile tapped counts.
 */
package com.talrivel.saidi.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class RechargePop extends BasePopupWindow implements View.OnClickListener {
    private View rootView;
    private FrameLayout recharge1;
    private TextView recharge19, recharge199, recharge399, recharge599, recharge999;
    private OnRechargeItemClickLister listener;
    private double rechargePrice;

    public RechargePop(Context context) {
        // The width spans the parent and the height wraps the content.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setAutoLocatePopup(true);

        // rootView is read right after super(), so this code depends on onCreatePopupView having
        // already run inside the base constructor. The field has no initializer, so the value
        // assigned there is kept.
        TextView cancelView = rootView.findViewById(R.id.recharge_cancel);
        recharge1 = rootView.findViewById(R.id.recharge_1);
        recharge19 = rootView.findViewById(R.id.recharge_19);
        recharge199 = rootView.findViewById(R.id.recharge_199);
        recharge399 = rootView.findViewById(R.id.recharge_399);
        recharge599 = rootView.findViewById(R.id.recharge_599);
        recharge999 = rootView.findViewById(R.id.recharge_999);
        Button okBtn = rootView.findViewById(R.id.recharge_ok_btn);

        cancelView.setOnClickListener(this);
        recharge1.setOnClickListener(this);
        recharge19.setOnClickListener(this);
        recharge199.setOnClickListener(this);
        recharge399.setOnClickListener(this);
        recharge599.setOnClickListener(this);
        recharge999.setOnClickListener(this);
        okBtn.setOnClickListener(this);

    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);//设置其showAnimation
    }

    @Override
    public View onCreatePopupView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_recharge, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }


    @Override
    public View getClickToDismissView() {
        // Returning null means no view is registered here as a click-to-dismiss area.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_cancel:
                dismiss();
                break;
            case R.id.recharge_1:
                // Each tile sets its own price. For example, tapping recharge_199 and then OK
                // passes 199.0 to the listener.
                rechargePrice = 1;
                changeUI(v);
                break;
            case R.id.recharge_19:
                rechargePrice = 19;
                changeUI(v);
                break;
            case R.id.recharge_199:
                rechargePrice = 199;
                changeUI(v);
                break;
            case R.id.recharge_399:
                rechargePrice = 399;
                changeUI(v);
                break;
            case R.id.recharge_599:
                rechargePrice = 599;
                changeUI(v);
                break;
            case R.id.recharge_999:
                rechargePrice = 999;
                changeUI(v);
                break;
            case R.id.recharge_ok_btn:
                // With no listener, OK does nothing at all, not even the prompt. rechargePrice
                // starts at 0, so pressing OK before any tile shows the prompt and leaves the
                // popup open.
                if (null != listener) {
                    if (0 != rechargePrice) {
                        listener.onRechargeItemClick(rechargePrice);
                        dismiss();
                    } else {
                        ToastUtil.showLong("请选择要充值的金额");
                    }
                }
                break;
        }
    }

    /**
     * All six tiles are reset to the gray shape before the tapped one gets the orange shape. This
     * way only the tile tapped last stays highlighted.
     */
    private void changeUI(View v) {
        recharge1.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge19.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge199.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge399.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge599.setBackgroundResource(R.drawable.btn_shape_gray_small);
        recharge999.setBackgroundResource(R.drawable.btn_shape_gray_small);
        v.setBackgroundResource(R.drawable.btn_shape_orange_null);
    }

    public void setOnRechargeItemClickLister(OnRechargeItemClickLister lister) {
        this.listener = lister;
    }

    /**
     * Receives the amount as a double, one of 1, 19, 199, 399, 599 or 999.
     */
    public interface OnRechargeItemClickLister {
        void onRechargeItemClick(double price);
    }
}
