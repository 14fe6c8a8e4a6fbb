/*
 * Shared reply for listing and activating gift cards: a success flag, a message, and an EntityBean
 * listing activated cards, each with a card code, a card name and an activation time string.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 礼品卡列表及激活的返回
 */
public class GiftCardEntity {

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

        /**
         * Stays null when the reply carries no list, so check it before iterating, for example
         * after an activation call.
         */
        private List<ListBean> list;//已激活的卡

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String cardCode;//卡号
            private String cardName;//卡名（对应的课程或套餐）
            private String createTime;//激活时间

            public String getCardCode() {
                return cardCode;
            }

            public String getCardName() {
                return cardName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
