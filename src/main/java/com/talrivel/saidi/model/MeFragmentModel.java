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

    public Observable<PublicEntity> getPersonalData(String sign, String timeStamp, String userId, String token) {
        // Both userId and token are sent. The API method is getUserInfo, and the result is a
        // PublicEntity.
        return RetrofitUtil.getDemoApi().getUserInfo(sign, timeStamp, userId, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<Integer>> checkAgentUser(String sign, String timeStamp, String userId, String token) {
        // The result is wrapped in BaseBean with an Integer payload.
        return RetrofitUtil.getDemoApi().checkAgentUser(sign, timeStamp, userId, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取优惠券列表
     *
     * @param sign        signature  签名
     * @param timeStamp   时间戳
     * @param inputUserId 用户id
     */
    public Observable<CouponActivityEntity> getUsersCouponList(String sign, String timeStamp, String inputUserId, String couponType) {
        // couponType goes after the user id and selects which list the server returns.
        return RetrofitUtil.getDemoApi().getUsersCouponList(sign, timeStamp, inputUserId, couponType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 领取优惠券
     *
     * @param sign        签名
     * @param timeStamp   时间戳
     * @param inputUserId 用户id
     * @param couponId    优惠券id
     */
    public Observable<CourseCouponEntity> takeCourseCoupon(String sign, String timeStamp, String inputUserId, String couponId, String type) {
        // type goes after couponId. Both are Strings, so their order is not checked.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(sign, timeStamp, inputUserId, couponId, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 查看用户未读消息
     *
     * @param sign        签名
     * @param timeStamp   时间戳
     * @param inputUserId 用户id，
     * @param type
     */
    public Observable<UserUnreadMsgEntity> getUserUnreadMsg(String sign, String timeStamp, String inputUserId, String type) {
        // type is passed to the server unchanged.
        return RetrofitUtil.getDemoApi().getUserUnreadMsg(sign, timeStamp, inputUserId, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取积分名称配置
     */

    public Observable<IntegralNameEntity> getIntegralName(String sign, String timeStamp, String inputUserId, String type) {
        // This takes the same four arguments as getUserUnreadMsg but returns IntegralNameEntity.
        return RetrofitUtil.getDemoApi().getIntegralName(sign, timeStamp, inputUserId, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
