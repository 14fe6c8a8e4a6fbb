/*
 * Shows an account recharge order: it asks SubmitOrderPresenter for the order at a given amount,
 * shows its price and offered coupons, lets the user pick Alipay or WeChat and a coupon, then
 * creates the order and opens SureOrderActivity. The amount travels inside shopData, which every
 * presenter request carries. initData builds shopData from the launching intent, and
 * onRechargeItemClick rebuilds it when the popup picks another amount. The
 * SubmitOrderContract.View callbacks update the screen: showDataSuccess fills in prices and
 * coupons, showRefreshPriceData shows a coupon discount, showCreatOrderData moves on to
 * confirmation, and showDataError shows a toast.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.talrivel.saidi.widget.RechargePop;

import java.io.Serializable;
import java.util.List;

public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister {


    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    /**
     * Created in getPresenter and used from initView on, so getPresenter has to run before
     * initView.
     */
    private SubmitOrderPresenter submitOrderPresenter;
    /**
     * Order descriptor "0-ACCOUNT-" plus the amount; for example, an amount of 50.0 gives
     * "0-ACCOUNT-50.0". It is sent with the order, price and create requests.
     */
    private String shopData;
    /**
     * Coupons offered with the last loaded order; null until showDataSuccess runs. The coupon
     * button does nothing while this is null or empty.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * Request code for the coupon picker; onActivityResult only acts on results that carry it.
     */
    private int REQUESTCODE = 701;
    private double price;
    /**
     * Chosen coupon, or null for none; passed to createAppOrder and cleared whenever the amount
     * changes.
     */
    private String couponCode;
    /**
     * Kept from the picker's result so showRefreshPriceData can show it in hasCoupon.
     */
    private String couponName;
    private RechargePop rechargePop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        // Each call creates a new presenter and replaces the stored one, so the instance attached
        // in initView is the last one created.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // Relies on submitOrderPresenter already having been set by getPresenter.
        submitOrderPresenter.attachView(this, this);
        // Starts in the no-coupon state, with the discount label and amount hidden;
        // onRechargeItemClick returns to this same state.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
        // Alipay is preselected, so pay_now_btn has a method to use even if the user never chooses
        // one.
        payAlipayCkb.setChecked(true);
    }

    @Override
    protected void initData() {
        // If RECHARGE_PRICE is missing, getDouble falls back to 0.0 and shopData becomes
        // "0-ACCOUNT-0.0".
        double price = getIntent().getExtras().getDouble(Constant.RECHARGE_PRICE, 0.00);
        shopData = "0-ACCOUNT-" + price;
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity entity) {
        // The same real price fills all four price views, for example 50.0 shows as "50.0".
        // commodityPrice1 stays hidden until a discount is shown.
        price = entity.getEntity().getOrderPrice().getRealPrice();
        commodityPrice.setText(String.valueOf(price));
        commodityPrice1.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
        couponCodeList = entity.getEntity().getCouponCodeList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 702 is the result code returned by the coupon picker
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            // Asks for a new price on the same shopData with the chosen coupon applied.
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showPayType(QueryPayTypeEntity entity) {

    }

    @Override
    public void showPayResult(GoToPayEntity entity) {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity entity) {
        // Switches to the discounted state: commodityPrice1 now holds the total discount, while
        // commodityPrice2 and commodityPrice3 both show the total after discount.
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        commodityPrice1.setText(String.valueOf(entity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        hasCoupon.setText(couponName);
    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {

    }

    @Override
    public void showPayAgain(PayAgainEnity enity) {

    }

    @Override
    public void showCreatOrderData(CreatOrderEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, entity.getEntity().getOrderNo());
        // WeChat wins if both boxes are checked; if neither is checked, the pay type is an empty
        // string.
        String payType = payWechatCkb.isChecked() ? Constant.WEIXIN_TYPE : payAlipayCkb.isChecked() ? Constant.ALIPAY_TYPE : "";
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.SHOP_DATA, shopData);
        bundle.putDouble(Constant.ORDER_PRICE_KEY, entity.getEntity().getRealPrice());
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);
        // finish removes this screen, so returning from the confirmation screen does not come back
        // here.
        startActivity(SureOrderActivity.class, bundle);
        finish();
    }


    @OnClick({R.id.order_back, R.id.pay_now_btn, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_coupon_btn, R.id.recharge_change_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_now_btn:
                // If neither box is checked, no order request is sent.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", couponCode);
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", couponCode);
                }
                break;
            case R.id.pay_alipay_btn:
                // These two buttons keep the boxes mutually exclusive by always setting one and
                // clearing the other.
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_coupon_btn:
                // Opens the picker only when the last loaded order offered coupons, and passes the
                // list as a Serializable extra.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
            case R.id.recharge_change_price:
                // Anchors the amount popup to line; the amount chosen there comes back through
                // onRechargeItemClick.
                rechargePop.showPopupWindow(line);
                break;
            default:
                break;
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void onRechargeItemClick(double money) {
        // A new amount from the popup replaces shopData and fetches a fresh price. The request
        // carries no coupon, so the chosen coupon and the discount row are cleared.
        shopData = "0-ACCOUNT-" + money;
        couponCode = null;
        hasCoupon.setText(null);
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        // Reloads the order for the new shopData, the same request that initData makes.
        submitOrderPresenter.getOrderData(shopData);
    }

}
