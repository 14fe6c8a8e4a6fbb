/*
 * Declares the total-income page: an argument-free query of the agent's income summary, a paged
 * income list for an agent id shown through showIncomeList, and settlement info shown through
 * showSettlementDataSuccess, the same callback the settlement account page declares.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.AgentUserListBean;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.InComeListBean;
import com.talrivel.saidi.entity.SettlementIncomeEntity;

/**
 * 累计收益
 */
public interface TotalIncomeContract {
    interface View extends BaseViewI<BaseBean<AgentUserListBean.AgentUserBean>> {
        void showIncomeList(BaseBean<InComeListBean> data);

        void showSettlementDataSuccess(SettlementIncomeEntity entity);
    }

    interface Presenter {
        void queryAgentIncome();

        void queryIncomeInfoList(int agentId, int currentPage);

        void settlementIncomeInfo(int settlementFrom);
    }
}
