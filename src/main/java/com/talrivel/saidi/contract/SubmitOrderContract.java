/*
 * Declares the order and payment steps: load order data for a shopData string, reprice it with an
 * activity or coupon, create the order with a pay type, pay it, and check whether it was paid. A
 * pending order is paid again with payAgain by order id instead. Each step answers through its own
 * view callback.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CreatOrderEntity;
import com.talrivel.saidi.entity.GoToPayEntity;
import com.talrivel.saidi.entity.PayAgainEnity;
import com.talrivel.saidi.entity.PaySuccessEntity;
import com.talrivel.saidi.entity.QueryPayTypeEntity;
import com.talrivel.saidi.entity.RefreshPriceEntity;
import com.talrivel.saidi.entity.SubmitOrderEntity;

/**
 * 下单与支付：shopData 形如 "<id>-<TYPE>-<数量>"，例如 "42-COURSE-1"、"0-ACCOUNT-50.0"
 */
public interface SubmitOrderContract {
    interface View extends BaseViewI<SubmitOrderEntity> {
        void showPayType(QueryPayTypeEntity entity);

        //去支付的返回
        void showPayResult(GoToPayEntity entity);

        //使用优惠券后的价格
        void showRefreshPriceData(RefreshPriceEntity entity);

        //订单是否已支付
        void showPaySuccess(PaySuccessEntity entity);

        //待付款订单重新支付
        void showPayAgain(PayAgainEnity entity);

        void showCreatOrderData(CreatOrderEntity entity);
    }

    interface Presenter {
        void getOrderData(String shopData);

        void getCommodityPrice(String shopData, String activityId, String couponCode);

        void createAppOrder(String payType, String shopData, String classId, String couponCode);

        void payAgain(String orderId, String payType);

        /**
         * Takes the order number returned when the order was created, not the order id that
         * payAgain uses.
         */
        void goToPay(String orderNo, String payType);

        void queryPaySuccess(String orderNo);
    }
}
