/*
 * Declares two settlement requests: one counts available income for an input time, the other loads
 * settlement income info for a settlement source, shown through showSettlementDataSuccess.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.SettlementIncomeEntity;

/**
 * 结算账户：可结算收益与申请结算
 */
public interface SettlementAccountContract {
    interface View extends BaseViewI<BaseBean> {
        void showSettlementDataSuccess(SettlementIncomeEntity entity);
    }

    interface Presenter {
        void countAvailableIncome(String inputTime);

        void settlementIncomeInfo(int settlementFrom);
    }
}
