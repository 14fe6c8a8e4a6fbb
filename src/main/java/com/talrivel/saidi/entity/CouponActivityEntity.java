/*
 * Maps the list of coupons a user can claim; each entry has an id, a name and an amount.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 可领取的优惠券（活动）列表
 */
public class CouponActivityEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;//领取时提交的优惠活动 id
        private String name;//优惠券名称
        /**
         * A double, so format it for display: 5.0 prints as "5.0" unless formatted to the wanted
         * number of places.
         */
        private double amount;//优惠金额（元）

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }
    }
}
