/*
 * Runs the order and payment requests for the checkout screen: loading order data, repricing after
 * a coupon or activity is chosen, creating an order, paying again for a pending order, starting
 * payment and asking whether an order has been paid. Every method follows one pattern: read the
 * user id from preferences, reset the static ParameterUtils builder, put the same fields that are
 * then passed to SubmitOrderModel, sign the map, send its timestamp and register the Rx
 * subscription through addSubscription. Most responses go to a dedicated view callback on success
 * and to showDataError otherwise. goToPay and queryPaySuccess hand the entity to the view without
 * checking it, leaving the success test to the view.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SubmitOrderContract;
import com.talrivel.saidi.entity.CreatOrderEntity;
import com.talrivel.saidi.entity.GoToPayEntity;
import com.talrivel.saidi.entity.PayAgainEnity;
import com.talrivel.saidi.entity.PaySuccessEntity;
import com.talrivel.saidi.entity.RefreshPriceEntity;
import com.talrivel.saidi.entity.SubmitOrderEntity;
import com.talrivel.saidi.model.SubmitOrderModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 下单与支付。是否已支付只以服务端的回答为准
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {

    /**
     * Read only by getUserId, to reach preferences.
     */
    private final Context mContext;
    /**
     * One model instance serves every request this presenter makes.
     */
    private final SubmitOrderModel submitOrderModel;

    public SubmitOrderPresenter(Context mContext) {
        this.mContext = mContext;
        submitOrderModel = new SubmitOrderModel();
    }

    /**
     * Reads the user id stored as an int and returns its decimal text, e.g. a stored 1024 becomes
     * "1024"; every request here sends this as userId.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 下单前的订单数据：价格、可用优惠券、账户余额
     */
    @Override
    public void getOrderData(String shopData) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.getOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, shopData)
                .subscribe(new Consumer<SubmitOrderEntity>() {
                    @Override
                    public void accept(SubmitOrderEntity submitOrderEntity) {
                        // Only this method calls showContentView in this class, on both paths, so
                        // the first load leaves its loading state whether data or an error
                        // follows.
                        mView.showContentView();
                        // A success flag with a null entity is treated as an error, so
                        // showDataSuccess always receives a non-null entity.
                        if (submitOrderEntity.isSuccess() && submitOrderEntity.getEntity() != null) {
                            mView.showDataSuccess(submitOrderEntity);
                        } else {
                            mView.showDataError(submitOrderEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取订单数据异常:" + throwable.getMessage());
                        // The content view is shown before the error so a failed first load does
                        // not leave the page loading.
                        mView.showContentView();
                        mView.showDataError("获取订单数据异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 使用优惠券（或活动）后重新计算价格
     */
    @Override
    public void getCommodityPrice(String shopData, String activityId, String couponCode) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("activityId", activityId);
        ParameterUtils.putParams("couponCode", couponCode);
        // activityId and couponCode are signed and sent as given; the map and the model call must
        // get the same values.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.getCommodityPrice(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, shopData, activityId, couponCode)
                .subscribe(new Consumer<RefreshPriceEntity>() {
                    @Override
                    public void accept(RefreshPriceEntity refreshPriceEntity) {
                        // A repriced result reaches showRefreshPriceData only with a non-null
                        // entity; any other answer goes to the shared error callback with the
                        // server's message.
                        if (refreshPriceEntity.isSuccess() && refreshPriceEntity.getEntity() != null) {
                            mView.showRefreshPriceData(refreshPriceEntity);
                        } else {
                            mView.showDataError(refreshPriceEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "计算订单价格异常:" + throwable.getMessage());
                        mView.showDataError("计算订单价格异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 创建订单，订单来源为 APP；新订单是待付款状态
     */
    @Override
    public void createAppOrder(String payType, String shopData, String classId, String couponCode) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("classId", classId);
        ParameterUtils.putParams("couponCode", couponCode);
        // The order source is written into the signed map and passed as the last model argument
        // with the same literal; changing one without the other leaves the signature computed over
        // a value other than the one sent.
        ParameterUtils.putParams("orderForm", "APP");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.createAppOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, payType, shopData, classId, couponCode, "APP")
                .subscribe(new Consumer<CreatOrderEntity>() {
                    @Override
                    public void accept(CreatOrderEntity creatOrderEntity) {
                        // A successful response without an entity is still reported through
                        // showDataError with the server's message.
                        if (creatOrderEntity.isSuccess() && creatOrderEntity.getEntity() != null) {
                            mView.showCreatOrderData(creatOrderEntity);
                        } else {
                            mView.showDataError(creatOrderEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "创建订单异常:" + throwable.getMessage());
                        mView.showDataError("创建订单异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 待付款订单重新支付：换上新的支付方式，取回订单号和应付金额
     */
    @Override
    public void payAgain(String orderId, String payType) {
        // payAgain identifies the order by orderId, while goToPay and queryPaySuccess use orderNo;
        // these are different keys in the signed map.
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderId", orderId);
        ParameterUtils.putParams("payType", payType);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.payAgain(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, orderId, payType)
                .subscribe(new Consumer<PayAgainEnity>() {
                    @Override
                    public void accept(PayAgainEnity payAgainEnity) {
                        if (payAgainEnity.isSuccess() && payAgainEnity.getEntity() != null) {
                            mView.showPayAgain(payAgainEnity);
                        } else {
                            mView.showDataError(payAgainEnity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "重新支付异常:" + throwable.getMessage());
                        mView.showDataError("重新支付异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 去支付：交给服务端完成支付
     */
    @Override
    public void goToPay(String orderNo, String payType) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("payType", payType);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.goToPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, orderNo, payType)
                .subscribe(new Consumer<GoToPayEntity>() {
                    @Override
                    public void accept(GoToPayEntity goToPayEntity) {
                        // The entity goes to the view whatever its success flag, so the view must
                        // read isSuccess itself; only an error signalled by the stream reaches
                        // showDataError.
                        mView.showPayResult(goToPayEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "支付异常:" + throwable.getMessage());
                        mView.showDataError("支付异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 查询订单是否已支付
     */
    @Override
    public void queryPaySuccess(String orderNo) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderNo", orderNo);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(submitOrderModel.queryPaySuccess(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, orderNo)
                .subscribe(new Consumer<PaySuccessEntity>() {
                    @Override
                    public void accept(PaySuccessEntity paySuccessEntity) {
                        // As with goToPay, an unpaid or refused answer is passed to showPaySuccess
                        // unchanged, and the view decides from the entity whether payment went
                        // through.
                        mView.showPaySuccess(paySuccessEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "查询支付结果异常:" + throwable.getMessage());
                        mView.showDataError("查询支付结果异常:" + throwable.getMessage());
                    }
                }));
    }
}
