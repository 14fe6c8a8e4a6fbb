package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.CouponActivityEntity;
import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.entity.IntegralNameEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.UserUnreadMsgEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every call runs on the IO scheduler and delivers results and errors on the Android main thread.
 */
public class MeFragmentModel {

    public Observable<PublicEntity> getPersonalData(String privateKey, String sign, String timeStamp, String userId) {
        // The API method is getUserInfo, and the result is a PublicEntity.
        return RetrofitUtil.getDemoApi().getUserInfo(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<Integer>> checkAgentUser(String privateKey, String sign, String timeStamp, String userId) {
        // The result is wrapped in BaseBean with an Integer payload.
        return RetrofitUtil.getDemoApi().checkAgentUser(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取优惠券列表
     *
     * @param privateKey
     * @param sign        signature  签名
     * @param timeStamp   时间戳
     * @param userId      用户id
     */
    public Observable<CouponActivityEntity> getUsersCouponList(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getUsersCouponList(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 领取优惠券
     *
     * @param privateKey
     * @param sign        签名
     * @param timeStamp   时间戳
     * @param userId      用户id
     * @param couponId    优惠券id
     */
    public Observable<CourseCouponEntity> takeCourseCoupon(String privateKey, String sign, String timeStamp, String userId, String couponId) {
        // couponId goes after userId. Both are Strings, so their order is not checked.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(privateKey, sign, timeStamp, userId, couponId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查看用户未读消息
     *
     * @param privateKey
     * @param sign        签名
     * @param timeStamp   时间戳
     * @param userId      用户id，
     */
    public Observable<UserUnreadMsgEntity> getUserUnreadMsg(String privateKey, String sign, String timeStamp, String userId) {
        // userId is passed to the server unchanged.
        return RetrofitUtil.getDemoApi().getUserUnreadMsg(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取积分名称配置
     */

    public Observable<IntegralNameEntity> getIntegralName(String privateKey, String sign, String timeStamp, String userId) {
        // This takes the same four arguments as getUserUnreadMsg but returns IntegralNameEntity.
        return RetrofitUtil.getDemoApi().getIntegralName(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
