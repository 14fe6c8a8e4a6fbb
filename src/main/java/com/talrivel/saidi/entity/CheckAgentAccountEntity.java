/*
 * Promoter's payout accounts, held as a map from JSON object keys to account entries. entity is
 * null when no account exists, so callers check for null before iterating. Each entry has an id,
 * an accountType and the account string.
 */
package com.talrivel.saidi.entity;

import java.util.Map;

/**
 * 推广员的收款账号，entity 是以账号为值的 JSON 对象，没有账号时为 null
 */
public class CheckAgentAccountEntity {

    private boolean success;
    private String message;
    private Map<String, EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;
        /**
         * No meaning is given here to values other than 1 and 2.
         */
        private int accountType;//1 支付宝，2 微信
        private String account;

        public int getId() {
            return id;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getAccount() {
            return account;
        }
    }
}
