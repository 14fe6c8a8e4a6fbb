/*
 * Maps the result of signing in: success, message and the points this sign-in earned.
 */
package com.talrivel.saidi.entity;

/**
 * 签到的返回
 */
public class DateCheckSaveSingInEntity {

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
         * Stays 0 if unset, so a 0 can't be told apart from a missing value.
         */
        private int integral;//本次签到获得的积分

        public int getIntegral() {
            return integral;
        }
    }
}
