/*
 * Fetches the user's coupons on the IO scheduler and delivers them on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.SubmitOrderEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 我的优惠券。
 */
public class CouponFragmentModel {

    public Observable<BaseBean<List<SubmitOrderEntity.EntityBean.CouponCodeListBean>>> getMyCouponList(String privateKey, String sign, String timeStamp, String userId) {
        // The reply is a BaseBean wrapping a list of the coupon bean type nested in
        // SubmitOrderEntity.
        return RetrofitUtil.getDemoApi().getMyCouponList(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
