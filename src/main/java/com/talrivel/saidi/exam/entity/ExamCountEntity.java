/*
 * Holds daily question counts for a time range, as returned by the server.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 做题趋势：所选时段内每天的做题数。
 */
public class ExamCountEntity {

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
         * 按日期先后排列。
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * A plain string. Parse it before doing any date arithmetic.
             */
            private String date;//日期，如 "2019-05-01"
            /**
             * May be 0 on a day with no practice.
             */
            private int num;//当天做题数

            public String getDate() {
                return date;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
