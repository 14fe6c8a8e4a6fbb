/*
 * Lists the coupons a user can still take and takes one of them for that user. Both methods sign a
 * fresh ParameterUtils map holding the user id, plus the coupon id when taking, and pass the same
 * values to MeFragmentModel. The list call treats a failure, a null list and an empty list alike:
 * it calls applyResult first and then shows the server message.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CouponActivityContract;
import com.talrivel.saidi.entity.CouponActivityEntity;
import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.model.MeFragmentModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 领取优惠券：可领取的列表与领取
 */
public class CouponActivityPresenter extends BasePresenter<CouponActivityContract.View> implements CouponActivityContract.Presenter {

    /**
     * Shared by both requests; created once in the constructor.
     */
    private final MeFragmentModel meFragmentModel;

    public CouponActivityPresenter() {
        meFragmentModel = new MeFragmentModel();
    }

    @Override
    public void getCouponList(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.getUsersCouponList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<CouponActivityEntity>() {
                    @Override
                    public void accept(CouponActivityEntity couponActivityEntity) {
                        // Data is shown only for a successful reply with at least one coupon.
                        if (couponActivityEntity.isSuccess() && couponActivityEntity.getEntity() != null && !couponActivityEntity.getEntity().isEmpty()) {
                            mView.showCouponData(couponActivityEntity.getEntity());
                        } else {
                            //没有可领取的优惠券
                            mView.applyResult();
                            // A successful but empty reply takes this same path, so the text shown
                            // is the server's message in either case.
                            mView.showDataError(couponActivityEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取可领取优惠券异常:" + throwable.getMessage());
                        // applyResult runs before the error text, in the same order as the
                        // empty-list path above.
                        mView.applyResult();
                        mView.showDataError("获取可领取优惠券异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void takeCourseCoupon(String userId, String couponId, final boolean takeAll) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("couponId", couponId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(meFragmentModel.takeCourseCoupon(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, couponId)
                .subscribe(new Consumer<CourseCouponEntity>() {
                    @Override
                    public void accept(CourseCouponEntity courseCouponEntity) {
                        if (courseCouponEntity.isSuccess()) {
                            mView.takeCouponSuccess(takeAll);
                        } else {
                            mView.showDataError(courseCouponEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed take calls no list method and only reports the error.
                        Log.e("zqerror", "领取优惠券异常:" + throwable.getMessage());
                        mView.showDataError("领取优惠券异常:" + throwable.getMessage());
                    }
                }));
    }
}
