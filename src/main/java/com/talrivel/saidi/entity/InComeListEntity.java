/*
 * The outer class only groups types. Its single nested EntityBean holds one income record: the
 * shop name, a creation time string and an amount.
 */
package com.talrivel.saidi.entity;

/**
 * 收益明细；列表由 BaseBean&lt;InComeListBean&gt; 带回
 */
public class InComeListEntity {

    /**
     * 一条收益明细
     */
    public static class EntityBean {

        private String shopName;//产生收益的商品
        private String createTime;
        /**
         * Stored as a double, so sums of many amounts can show binary rounding; format the value
         * before display.
         */
        private double incomePrice;//收益金额

        public String getShopName() {
            return shopName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getIncomePrice() {
            return incomePrice;
        }
    }
}
