/*
 * Models the pay-again response: a success flag and a message around an EntityBean with the order
 * number and amount due. realPrice is a double, so an amount like 0.1 is not stored exactly and
 * should be formatted, e.g. to two decimals, before display.
 */
package com.talrivel.saidi.entity;

/**
 * 重新支付的返回：订单号和应付金额
 */
public class PayAgainEnity {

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
        private double realPrice;//应付金额

        public String getOrderNo() {
            return orderNo;
        }

        public double getRealPrice() {
            return realPrice;
        }
    }
}
