/*
 * Shows a confirmation screen for one existing order and runs its payment through
 * SubmitOrderPresenter. initData reads the order number, pay type and price from the launching
 * intent's extras and fills the labels, and the pay button sends orderNo and payType to goToPay.
 * When showPayResult reports the request was accepted, it asks the presenter whether the order is
 * paid, and showPaySuccess then either marks it paid and disables the button or shows the server
 * message. The other contract callbacks are empty on this screen.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SubmitOrderContract;
import com.talrivel.saidi.entity.CreatOrderEntity;
import com.talrivel.saidi.entity.GoToPayEntity;
import com.talrivel.saidi.entity.PayAgainEnity;
import com.talrivel.saidi.entity.PaySuccessEntity;
import com.talrivel.saidi.entity.QueryPayTypeEntity;
import com.talrivel.saidi.entity.RefreshPriceEntity;
import com.talrivel.saidi.entity.SubmitOrderEntity;
import com.talrivel.saidi.presenter.SubmitOrderPresenter;
import com.talrivel.saidi.util.Constant;

/**
 * 确认支付：显示订单号、应付金额和支付方式，支付交给服务端，再向服务端查询订单是否已支付。
 * 订单在服务端确认支付之前一直是待付款，可在我的订单里重新支付
 */
public class SureOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View {

    /**
     * Set in getPresenter. initView and every click handler dereference it, so it must be assigned
     * before initView runs.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    private TextView statusTv;
    private Button payBtn;
    /**
     * Both are read from the intent extras in initData and passed unchanged to goToPay. payType
     * also picks the label through getPayTypeName.
     */
    private String orderNo;
    private String payType;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        statusTv = findViewById(R.id.sure_order_status);
        payBtn = findViewById(R.id.sure_order_pay_btn);
        findViewById(R.id.sure_order_back).setOnClickListener(v -> finish());
        // The lambda reads orderNo and payType at click time, so it sees the values set in
        // initData even though it is registered earlier.
        payBtn.setOnClickListener(v -> submitOrderPresenter.goToPay(orderNo, payType));
        findViewById(R.id.sure_order_my_order_btn).setOnClickListener(v -> {
            // finish() right after starting the order list takes this screen off the back stack,
            // so going back from the order list does not return here.
            startActivity(MyOrderActivity.class);
            finish();
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with a bundle that holds these keys.
        orderNo = extras.getString(Constant.ORDER_NUM_KEY);
        payType = extras.getString(Constant.PAY_TYPE);
        ((TextView) findViewById(R.id.sure_order_no)).setText(orderNo);
        ((TextView) findViewById(R.id.sure_order_price)).setText("¥" + extras.getDouble(Constant.ORDER_PRICE_KEY));
        ((TextView) findViewById(R.id.sure_order_pay_type)).setText(getPayTypeName(payType));
        statusTv.setText("待支付");
    }

    /**
     * equals is called on the constant, so a null type does not throw; an unknown or null type
     * yields an empty label.
     */
    private String getPayTypeName(String type) {
        if (Constant.ALIPAY_TYPE.equals(type)) {
            return "支付宝";
        } else if (Constant.WEIXIN_TYPE.equals(type)) {
            return "微信";
        } else if (Constant.ACCOUNT_TYPE.equals(type)) {
            return "账户余额";
        }
        return "";
    }

    /**
     * 服务端受理支付后再查询订单状态；未受理时订单保持待付款
     */
    @Override
    public void showPayResult(GoToPayEntity entity) {
        if (entity.isSuccess()) {
            // A successful goToPay only means the request was accepted. The paid state appears
            // only after queryPaySuccess answers through showPaySuccess.
            submitOrderPresenter.queryPaySuccess(orderNo);
        } else {
            statusTv.setText("未支付");
            showShortToast(entity.getMessage());
        }
    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {
        if (entity.isSuccess()) {
            statusTv.setText("已支付");
            // Disabling the button prevents a second payment request for an order the server has
            // confirmed as paid.
            payBtn.setEnabled(false);
            showShortToast("支付成功");
        } else {
            statusTv.setText("未支付");
            showShortToast(entity.getMessage());
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showPayType(QueryPayTypeEntity entity) {

    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity entity) {

    }

    @Override
    public void showPayAgain(PayAgainEnity entity) {

    }

    @Override
    public void showCreatOrderData(CreatOrderEntity entity) {

    }

    @Override
    protected void reloadActivity() {

    }
}
