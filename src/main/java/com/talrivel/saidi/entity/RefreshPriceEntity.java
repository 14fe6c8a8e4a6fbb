/*
 * Maps a price recalculation reply: success and message report the outcome, and entity holds the
 * discounted and payable totals as doubles. Entity stays null when the reply omits it.
 */
package com.talrivel.saidi.entity;

/**
 * 使用优惠券后重新计算的订单价格
 */
public class RefreshPriceEntity {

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

    public static class EntityBean {

        private double sumDiscountPrice;//已优惠金额
        private double sumRealPrice;//应付金额

        public double getSumDiscountPrice() {
            return sumDiscountPrice;
        }

        public double getSumRealPrice() {
            return sumRealPrice;
        }
    }
}
