/*
 * Holds a parsed pre-order response: a success flag, a message, and an entity with the price to
 * pay, the usable coupons, the item name and the account balance. Nothing in the class assigns
 * these fields, so their values come from outside and are only read through getters.
 */
package com.talrivel.saidi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 下单前的订单数据：价格和可用优惠券
 */
public class SubmitOrderEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * The nested beans mirror the response's nesting: entity → orderPrice → realPrice, and entity
     * → couponCodeList → coupon → title.
     */
    public static class EntityBean {

        private OrderPriceBean orderPrice;
        private List<CouponCodeListBean> couponCodeList;//可用优惠券
        private String shopName;//商品名称
        private double balance;//账户余额

        public OrderPriceBean getOrderPrice() {
            return orderPrice;
        }

        public List<CouponCodeListBean> getCouponCodeList() {
            return couponCodeList;
        }

        public String getShopName() {
            return shopName;
        }

        public double getBalance() {
            return balance;
        }

        public static class OrderPriceBean {

            private double realPrice;//应付金额

            public double getRealPrice() {
                return realPrice;
            }
        }

        /**
         * 一张可用的优惠券；列表放进 Bundle 传给选券页，所以要可序列化
         */
        public static class CouponCodeListBean implements Serializable {

            private String code;//券码
            private CouponBean coupon;

            public String getCode() {
                return code;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            /**
             * Also Serializable, because it is a field of the Serializable CouponCodeListBean; a
             * non-null non-serializable field would make serializing the coupon list fail.
             */
            public static class CouponBean implements Serializable {

                private String title;//券名

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
