/*
 * Models the account-earnings response: EntityBean holds the total and withdrawable earnings plus
 * a list of earning records, each with its source title, creation time and price. All amounts are
 * doubles, so a value such as 0.1 is not held exactly and should be formatted, for example to two
 * decimals, before display.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 我的账户（问答收益）数据
 */
public class MyAccountDataEntity {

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

        private double allGains;//累计收益
        private double readyCash;//可提现收益
        private List<ListBean> list;//收益记录

        public double getAllGains() {
            return allGains;
        }

        public double getReadyCash() {
            return readyCash;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;//收益来源（问题）
            private String createTime;
            private double price;

            public String getTitle() {
                return title;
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
