/*
 * Wraps the order and payment calls as RxJava Observables: loading order data for a shopData
 * payload, repricing it with an activity and coupon, creating the order, paying again, starting
 * payment and querying whether payment succeeded. Every method passes its arguments straight to
 * the like-named API method. Each request runs on io, and results arrive on the Android main
 * thread. No state is kept between calls, so the order of steps is set by the caller.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.CreatOrderEntity;
import com.talrivel.saidi.entity.GoToPayEntity;
import com.talrivel.saidi.entity.PayAgainEnity;
import com.talrivel.saidi.entity.PaySuccessEntity;
import com.talrivel.saidi.entity.RefreshPriceEntity;
import com.talrivel.saidi.entity.SubmitOrderEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 下单与支付。
 */
public class SubmitOrderModel {

    public Observable<SubmitOrderEntity> getOrderData(String privateKey, String sign, String timeStamp, String userId, String shopData) {
        return RetrofitUtil.getDemoApi().getOrderData(privateKey, sign, timeStamp, userId, shopData)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RefreshPriceEntity> getCommodityPrice(String privateKey, String sign, String timeStamp, String userId, String shopData, String activityId, String couponCode) {
        return RetrofitUtil.getDemoApi().getCommodityPrice(privateKey, sign, timeStamp, userId, shopData, activityId, couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * createAppOrder forwards nine strings in the order it receives them, with payType before
     * shopData and classId before couponCode. Because all nine are String, swapping two of them
     * causes no compile error.
     */
    public Observable<CreatOrderEntity> createAppOrder(String privateKey, String sign, String timeStamp, String userId, String payType, String shopData, String classId, String couponCode, String orderForm) {
        return RetrofitUtil.getDemoApi().createAppOrder(privateKey, sign, timeStamp, userId, payType, shopData, classId, couponCode, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payAgain identifies the order by orderId, while goToPay and queryPaySuccess take orderNo.
     */
    public Observable<PayAgainEnity> payAgain(String privateKey, String sign, String timeStamp, String userId, String orderId, String payType) {
        return RetrofitUtil.getDemoApi().payAgain(privateKey, sign, timeStamp, userId, orderId, payType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GoToPayEntity> goToPay(String privateKey, String sign, String timeStamp, String userId, String orderNo, String payType) {
        return RetrofitUtil.getDemoApi().goToPay(privateKey, sign, timeStamp, userId, orderNo, payType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PaySuccessEntity> queryPaySuccess(String privateKey, String sign, String timeStamp, String userId, String orderNo) {
        return RetrofitUtil.getDemoApi().queryPaySuccess(privateKey, sign, timeStamp, userId, orderNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
