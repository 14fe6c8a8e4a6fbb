/*
 * Maps the current settlement quote: entity carries amount as a double and cycleNum as an int.
 * Both are 0 when absent, so a 0 amount cannot be told apart from a missing one.
 */
package com.talrivel.saidi.entity;

/**
 * 本次可结算的收益
 */
public class SettlementIncomeEntity {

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

        private double amount;//本次结算收益
        private int cycleNum;//本次结算周期（第几期）

        public double getAmount() {
            return amount;
        }

        public int getCycleNum() {
            return cycleNum;
        }
    }
}
