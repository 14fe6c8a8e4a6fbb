/*
 * Wraps the REST calls for third-party account binding and the payout account. Each method
 * forwards its arguments in order to the Retrofit API, subscribes on the IO scheduler and delivers
 * on the Android main thread. Observers can therefore update views directly. Nothing is sent until
 * the returned Observable is subscribed.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.BindingEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 第三方账号（QQ、微信）的查询、绑定与解绑
 */
public class BindingModel {

    /**
     * Returns the current bindings of the given user.
     */
    public Observable<BindingEntity> queryUserBundling(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryUserBundling(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> userBundling(String privateKey, String sign, String timeStamp, String userId,
                                                 String appType, String appId, String cusName) {
        // appType, appId and cusName are forwarded as given, with no checks here.
        return RetrofitUtil.getDemoApi().userBundling(privateKey, sign, timeStamp, userId, appType, appId, cusName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BindingEntity> unBundling(String privateKey, String sign, String timeStamp, String userId,
                                                String appType, String userPassword) {
        // Unbinding sends the user's password along with appType.
        return RetrofitUtil.getDemoApi().unBundling(privateKey, sign, timeStamp, userId, appType, userPassword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 推广员收款账号（accountType 1 支付宝，2 微信）
     */
    public Observable<PublicEntity> saveOrUpdateAccount(String privateKey, String sign, String timeStamp, String userId,
                                                        String mobile, String accountType, String account) {
        // accountType is a String, so callers pass the code as text.
        return RetrofitUtil.getDemoApi().saveOrUpdateAccount(privateKey, sign, timeStamp, userId, mobile, accountType, account)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
