/*
 * Prepares payment for either a new order or an existing unpaid one, then hands off to
 * SureOrderActivity and closes. For a new order, initData builds shopData from the extras and
 * fetches the order summary. Picking a coupon reprices it through onActivityResult, and the pay
 * button creates the order. For pay-again, nothing is fetched: the items and total come from the
 * extras, and the pay button calls payAgain with orderId. Both responses go through
 * startSureOrder, which passes on the order number, pay type, shopData, price and order type.
 */
package com.talrivel.saidi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.SubmitChildOrderAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SubmitOrderContract;
import com.talrivel.saidi.entity.CreatOrderEntity;
import com.talrivel.saidi.entity.GoToPayEntity;
import com.talrivel.saidi.entity.MyOrderEntity;
import com.talrivel.saidi.entity.PayAgainEnity;
import com.talrivel.saidi.entity.PaySuccessEntity;
import com.talrivel.saidi.entity.QueryPayTypeEntity;
import com.talrivel.saidi.entity.RefreshPriceEntity;
import com.talrivel.saidi.entity.SubmitOrderEntity;
import com.talrivel.saidi.presenter.SubmitOrderPresenter;
import com.talrivel.saidi.util.Constant;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单：课程（COURSE）、会员（MEMBER）、考试（COMMON）下单，或待付款订单重新支付。
 * 选好优惠券和支付方式后创建订单，再交给 SureOrderActivity 支付
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View {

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
    @BindView(R.id.pay_account_banlance)
    TextView payAccountBanlance;
    @BindView(R.id.pay_account_ckb)
    CheckBox payAccountCkb;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.activity_submit_order)
    LinearLayout activitySubmitOrder;
    @BindView(R.id.pay_account_recharge_btn)
    LinearLayout payAccountRechargeBtn;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.member_price)
    TextView memberPrice;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.order_toolbar)
    Toolbar orderToolbar;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    @BindView(R.id.has_activity)
    TextView hasActivity;
    @BindView(R.id.pay_activity_btn)
    RelativeLayout payActivityBtn;
    @BindView(R.id.again_pay_recyclerView)
    RecyclerView againPayRecyclerView;
    @BindView(R.id.single_rl)
    RelativeLayout singleRl;
    @BindView(R.id.submit_order_title)
    TextView submitOrderTitle;
    @BindView(R.id.pay_alipay_btn)
    LinearLayout payAlipayBtn;
    @BindView(R.id.pay_wechat_btn)
    LinearLayout payWechatBtn;
    @BindView(R.id.member_layout)
    LinearLayout memberLayout;

    private SubmitOrderPresenter submitOrderPresenter;
    /**
     * 选优惠券的请求码；选券页以 702 返回
     */
    private int REQUESTCODE = 701;
    /**
     * Set once in initData from IS_PAY_AGAIN. It decides what the pay button and reloadActivity
     * do.
     */
    private boolean isPayAgain;
    private String orderType;
    /**
     * Product key for the new-order requests. It stays null in pay-again mode, so
     * SureOrderActivity then receives a null SHOP_DATA.
     */
    private String shopData;
    /**
     * 课程订单的班级 id，不是班级订单时为 "0"
     */
    private String classId = "0";
    /**
     * 重新支付时的订单 id
     */
    private String orderId;
    /**
     * Set only after a coupon is picked. Until then createAppOrder and getCommodityPrice receive
     * null.
     */
    private String couponCode;
    private String couponName;
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * 当前应付金额
     */
    private double payPrice;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initView() {
        submitOrderPresenter.attachView(this, this);
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");
        memberLayout.setVisibility(View.GONE);
        //没有可选的优惠活动
        payActivityBtn.setVisibility(View.GONE);
        // Alipay is the default pay type until another row is tapped.
        payAlipayCkb.setChecked(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // getExtras() must be non-null here. A missing flag means a new order.
        isPayAgain = extras.getBoolean(Constant.IS_PAY_AGAIN, false);
        orderType = extras.getString(Constant.ORDER_TYPE_KEY);
        if (isPayAgain) {
            // 待付款的订单：ORDER_NUM_KEY 里是订单 id，商品列表由我的订单页传入
            submitOrderTitle.setText("订单支付");
            orderId = extras.getString(Constant.ORDER_NUM_KEY);
            List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> childList =
                    (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>) extras.getSerializable(Constant.ORDER_CHILD_DATA_KEY);
            singleRl.setVisibility(View.GONE);
            payCouponBtn.setVisibility(View.GONE);
            againPayRecyclerView.setVisibility(View.VISIBLE);
            againPayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            againPayRecyclerView.setAdapter(new SubmitChildOrderAdapter(R.layout.item_submit_child_order, childList));
            // The total is the sum of the item prices; for example, items of 30.0 and 20.5 give
            // 50.5. A null list leaves it at 0.
            payPrice = 0;
            if (childList != null) {
                for (MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean bean : childList) {
                    payPrice += bean.getPrice();
                }
            }
            commodityPrice2.setText(String.valueOf(payPrice));
            commodityPrice3.setText(String.valueOf(payPrice));
            payAccountBanlance.setText("(余额：¥" + extras.getDouble(Constant.ACCOUNT_BANLANCE) + ")");
        } else {
            submitOrderTitle.setText("确认订单");
            againPayRecyclerView.setVisibility(View.GONE);
            singleRl.setVisibility(View.VISIBLE);
            // shopData 形如 "<id>-<类型>-1"
            if (Constant.ORDER_MEMBER.equals(orderType)) {
                // For example, member id 12 gives "12-" + ORDER_MEMBER + "-1".
                shopData = extras.getInt(Constant.MEMBER_ID_KEY) + "-" + Constant.ORDER_MEMBER + "-1";
            } else if (Constant.ORDER_EXAM.equals(orderType)) {
                shopData = extras.getInt(Constant.EXAM_TRUE_ID) + "-" + Constant.ORDER_EXAM + "-1";
            } else {
                // Any orderType other than member or exam, including null, is treated as a course
                // order.
                shopData = extras.getInt(Constant.COURSEID) + "-" + Constant.ORDER_COURSE + "-1";
                String classIdExtra = extras.getString(Constant.CLASS_ID_KEY);
                // classId changes only for a non-empty extra, so otherwise it stays "0".
                if (classIdExtra != null && !classIdExtra.isEmpty()) {
                    classId = classIdExtra;
                }
            }
            // Only a new order shows a loading view and requests order data.
            showLoadingView();
            submitOrderPresenter.getOrderData(shopData);
        }
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity entity) {
        SubmitOrderEntity.EntityBean bean = entity.getEntity();
        commodityName.setText(bean.getShopName());
        // The server's real price becomes payPrice and is shown in four places before any coupon
        // is applied.
        payPrice = bean.getOrderPrice().getRealPrice();
        commodityPrice.setText(String.valueOf(payPrice));
        commodityPrice1.setText(String.valueOf(payPrice));
        commodityPrice2.setText(String.valueOf(payPrice));
        commodityPrice3.setText(String.valueOf(payPrice));
        couponCodeList = bean.getCouponCodeList();
        // A null or empty coupon list shows 无可用优惠券. The coupon button then opens nothing.
        if (couponCodeList != null && couponCodeList.size() != 0) {
            hasCoupon.setText(couponCodeList.size() + "张可用");
        } else {
            hasCoupon.setText("无可用优惠券");
        }
        payAccountBanlance.setText("(余额：¥" + bean.getBalance() + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 702 result for the coupon request is used. data is then expected to carry the
        // coupon code and name.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            // Reprices with the chosen coupon; the answer comes back in showRefreshPriceData.
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity entity) {
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        // The discounted total replaces payPrice, so the shown totals and the recharge amount
        // follow the coupon.
        payPrice = entity.getEntity().getSumRealPrice();
        commodityPrice1.setText(String.valueOf(entity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(payPrice));
        commodityPrice3.setText(String.valueOf(payPrice));
        hasCoupon.setText(couponName);
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity entity) {
        startSureOrder(entity.getEntity().getOrderNo(), entity.getEntity().getRealPrice());
    }

    @Override
    public void showPayAgain(PayAgainEnity entity) {
        startSureOrder(entity.getEntity().getOrderNo(), entity.getEntity().getRealPrice());
    }

    /**
     * 订单已建好（待付款），到确认支付页
     */
    private void startSureOrder(String orderNo, double realPrice) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, getPayType());
        bundle.putString(Constant.SHOP_DATA, shopData);
        bundle.putDouble(Constant.ORDER_PRICE_KEY, realPrice);
        bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
        startActivity(SureOrderActivity.class, bundle);
        // This screen finishes once the order is handed off, so leaving the payment screen does
        // not come back here.
        finish();
    }

    private String getPayType() {
        // Checked in the order balance, WeChat, Alipay. If several boxes were checked, balance
        // wins; with none checked, the result is Alipay.
        if (payAccountCkb.isChecked()) {
            return Constant.ACCOUNT_TYPE;
        } else if (payWechatCkb.isChecked()) {
            return Constant.WEIXIN_TYPE;
        }
        return Constant.ALIPAY_TYPE;
    }

    private void checkPayType(CheckBox checkBox) {
        // The tapped box is checked and the other two are cleared.
        payAlipayCkb.setChecked(checkBox == payAlipayCkb);
        payWechatCkb.setChecked(checkBox == payWechatCkb);
        payAccountCkb.setChecked(checkBox == payAccountCkb);
    }

    @OnClick({R.id.order_back, R.id.pay_now_btn, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_account_btn,
            R.id.pay_account_recharge_btn, R.id.pay_coupon_btn, R.id.pay_activity_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_now_btn:
                // Pay-again sends only orderId and the pay type. A new order sends shopData,
                // classId and couponCode, which is null if no coupon was picked.
                if (isPayAgain) {
                    submitOrderPresenter.payAgain(orderId, getPayType());
                } else {
                    submitOrderPresenter.createAppOrder(getPayType(), shopData, classId, couponCode);
                }
                break;
            case R.id.pay_alipay_btn:
                checkPayType(payAlipayCkb);
                break;
            case R.id.pay_wechat_btn:
                checkPayType(payWechatCkb);
                break;
            case R.id.pay_account_btn:
                checkPayType(payAccountCkb);
                break;
            case R.id.pay_account_recharge_btn:
                //余额不足时去充值，默认充值应付金额
                Bundle bundle = new Bundle();
                bundle.putDouble(Constant.RECHARGE_PRICE, payPrice);
                startActivity(RechargeActivity.class, bundle);
                break;
            case R.id.pay_coupon_btn:
                // Opens the picker only when there are coupons. The list is sent whole, and the
                // choice comes back to onActivityResult under REQUESTCODE.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    Bundle couponBundle = new Bundle();
                    couponBundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, couponBundle, REQUESTCODE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPayType(QueryPayTypeEntity entity) {

    }

    @Override
    public void showPayResult(GoToPayEntity entity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    protected void reloadActivity() {
        // Pay-again has no server request to repeat, because that screen is built entirely from
        // the extras.
        if (!isPayAgain) {
            submitOrderPresenter.getOrderData(shopData);
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
