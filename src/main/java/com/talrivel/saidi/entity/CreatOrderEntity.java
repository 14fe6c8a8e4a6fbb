/*
 * Maps the order-creation result: success, message, and the new order's number and amount to pay.
 */
package com.talrivel.saidi.entity;

/**
 * 创建订单的返回
 */
public class CreatOrderEntity {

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

        private String orderNo;//订单号
        /**
         * A double, so round to cents before display or comparison; for example, 0.1 + 0.2 is not
         * exactly 0.3.
         */
        private double realPrice;//实付金额

        public String getOrderNo() {
            return orderNo;
        }

        public double getRealPrice() {
            return realPrice;
        }
    }
}
