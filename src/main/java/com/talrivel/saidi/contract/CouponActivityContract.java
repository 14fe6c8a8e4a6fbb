/*
 * Lets the coupon screen load the coupons offered to a user and claim one or all of them;
 * takeCouponSuccess echoes the takeAll flag so the view knows which kind of claim finished.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CouponActivityEntity;

import java.util.List;

/**
 * 我的优惠券页面：领取优惠券
 */
public interface CouponActivityContract {
    interface View extends BaseViewI<CouponActivityEntity> {
        void showCouponData(List<CouponActivityEntity.EntityBean> list);

        void takeCouponSuccess(boolean takeAll);
    }

    interface Presenter {
        void getCouponList(String userId);

        //takeAll 为 true 时 couponId 是以逗号分隔的全部 id
        void takeCourseCoupon(String userId, String couponId, boolean takeAll);
    }
}
