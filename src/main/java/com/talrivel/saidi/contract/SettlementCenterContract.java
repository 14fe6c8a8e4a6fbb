/*
 * Declares one paged query of an agent's settlement list, with the agent id and page number both
 * passed as strings.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.SettlementListEntity;

/**
 * 结算中心：累计结算周期列表
 */
public interface SettlementCenterContract {
    interface View extends BaseViewI<SettlementListEntity> {
    }

    interface Presenter {
        void querySettlementList(String agentId, String currentPage);
    }
}
