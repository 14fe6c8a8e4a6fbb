/*
 * Maps one page of past settlements: entity wraps settlementList, and each item pairs a settlement
 * id with its cycle number, amount and creation time. Unlike the study center and subscription
 * lists, no hasNextPage flag is mapped, so the end of paging shows only through the list itself.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 累计结算周期列表（分页）
 */
public class SettlementListEntity {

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
         * 本页的结算周期；为空或 null 表示没有（更多）数据
         */
        private List<SettlementListBean> settlementList;

        public List<SettlementListBean> getSettlementList() {
            return settlementList;
        }

        /**
         * 一个结算周期
         */
        public static class SettlementListBean {

            private int id;//结算单 id
            private int cycleNum;//第几期
            private double amount;//结算金额
            /**
             * Kept as the server's string; no parsing or time zone is applied here.
             */
            private String createTime;//结算时间

            public int getId() {
                return id;
            }

            public int getCycleNum() {
                return cycleNum;
            }

            public double getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
