/*
 * Maps a list of sign-in records, each with a time string and the points it earned.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 签到记录的返回，原样交给页面
 */
public class DateCheckIChectEntity {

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

    /**
     * 一次签到：时间与获得的积分
     */
    public static class EntityBean {

        /**
         * The raw time string as sent; parse it before sorting or comparing dates.
         */
        private String signTime;
        private int integral;

        public String getSignTime() {
            return signTime;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
