/*
 * Parsed membership-purchase history response: a success flag, a message, and an entity wrapping
 * one page of records. Each record has the package name, the purchase time and the price paid.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 会员购买记录（分页）
 */
public class UserMemberBuyRecord {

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
     * A wrapper that matches the response shape; the record list is the only content it keeps.
     */
    public static class EntityBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String shopName;
            private String createTime;
            private double price;

            public String getShopName() {
                return shopName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
