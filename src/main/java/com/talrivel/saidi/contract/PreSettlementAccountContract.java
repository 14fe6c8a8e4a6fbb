/*
 * Declares one argument-free query of the agent's payout account, delivered to the view as a
 * CheckAgentAccountEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CheckAgentAccountEntity;

/**
 * 结算账户（收款账号）
 */
public interface PreSettlementAccountContract {
    interface View extends BaseViewI<CheckAgentAccountEntity> {
    }

    interface Presenter {
        void queryAgentUserAccount();
    }
}
