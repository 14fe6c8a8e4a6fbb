/*
 * Models one page of the user's orders: EntityBean wraps the list, and each ListBean is an order
 * with its number, status, creation time, amounts and the items it contains. orderStatus has a
 * setter, so an order in a list can be switched in place, for example to cancelled, without
 * building a new object.
 */
package com.talrivel.saidi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表（分页）
 */
public class MyOrderEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一个订单
         */
        public static class ListBean {

            private int id;
            private String orderNo;
            /**
             * Status strings must match exactly, and any other value falls under none of the three
             * listed states.
             */
            private String orderStatus;//"INIT" 待付款，"SUCCESS" 已完成，"CANCEL" 已取消
            private String createTime;
            /**
             * The three amounts are kept as sent; this class does not check that total minus
             * discount equals the paid amount, e.g. 100 - 20 = 80.
             */
            private double priceAndType;//订单总价
            private double yhPrice;//优惠金额
            private double realPrice;//实付金额
            private double balance;//账户余额
            /**
             * The order bean itself is not Serializable, so only this item list, not the whole
             * order, can go into a Bundle.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public int getId() {
                return id;
            }

            public double getBalance() {
                return balance;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getPriceAndType() {
                return priceAndType;
            }

            public double getYhPrice() {
                return yhPrice;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            /**
             * 订单里的一件商品；整个列表放进 Bundle 传给支付 / 订单详情页，所以要可序列化
             */
            public static class OrderDetailsListBean implements Serializable {

                /**
                 * Every field of this bean is a double or a String, so Java serialization
                 * succeeds; adding a field of a non-serializable type would make it fail.
                 */
                private double price;
                private String shopType;//COURSE、MEMBER、ACCOUNT 等
                private String shopName;

                public double getPrice() {
                    return price;
                }

                public String getShopType() {
                    return shopType;
                }

                public String getShopName() {
                    return shopName;
                }
            }
        }
    }
}
