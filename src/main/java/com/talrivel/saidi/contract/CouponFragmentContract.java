/*
 * Loads a user's own coupons; the view receives them in a BaseBean as the same coupon-code beans
 * that the order submission entity uses.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.SubmitOrderEntity;

import java.util.List;

/**
 * 我的优惠券列表
 */
public interface CouponFragmentContract {
    interface View extends BaseViewI<BaseBean<List<SubmitOrderEntity.EntityBean.CouponCodeListBean>>> {
    }

    interface Presenter {
        void getMyCouponList(String userId);
    }
}
