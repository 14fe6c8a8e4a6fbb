/*
 * Maps one month's sign-in state: whether today is signed and which days are.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 指定年月签到数据的返回
 */
public class DataCheckSignInEntity {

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

        private boolean todaySign;//今天是否已签到
        /**
         * A list of Integer: contains(5) checks for day 5, but remove(5) removes by position, so
         * use remove(Integer.valueOf(5)).
         */
        private List<Integer> signDays;//该月已签到的日（1-31）

        public boolean isTodaySign() {
            return todaySign;
        }

        public List<Integer> getSignDays() {
            return signDays;
        }
    }
}
