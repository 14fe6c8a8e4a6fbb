/*
 * Holds the reply for total check-in days: a success flag, a message, and an EntityBean with the
 * day count and points. There are no setters, so any field the reply leaves unset stays false,
 * null or 0.
 */
package com.talrivel.saidi.entity;

/**
 * 累计签到天数的返回
 */
public class DateCheckTotalEntity {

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

        private int signDays;//累计签到天数
        private int integral;//累计签到积分

        public int getSignDays() {
            return signDays;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
