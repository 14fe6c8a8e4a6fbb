/*
 * Serves a profile screen. The presenter loads user info, the points name, unread messages, agent
 * status and coupons, and takes a coupon. The view has a callback for each, with agent status as a
 * BaseBean of Integer.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.CouponActivityEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.UserUnreadMsgEntity;

import java.util.List;

public interface MeFragmentContract {
    interface View extends BaseViewI<PublicEntity> {

        /**
         * Besides the points name, showIntegralName gets a success flag, the userId and waitNum,
         * the last two as strings.
         */
        void showIntegralName(String integralName, boolean success, String userId, String waitNum);

        void showUserUnReadMsg(UserUnreadMsgEntity data);

        void showCheckAgentSuccess(BaseBean<Integer> entity);

        void showCouponData(List<CouponActivityEntity.EntityBean> list);

        void takeCouponSuccess(boolean success);
    }

    interface Presenter {
        void getUserInfo();

        void getIntegralName();

        void getUserUnReadMsg();

        void checkAgentUser();

        void getCouponList(String userId);

        /**
         * Unlike CourseDetailContract, this takes the userId and an isAll flag; the result is a
         * boolean.
         */
        void takeCourseCoupon(String userId, String couponId, boolean isAll);
    }
}
