/*
 * Declares two requests keyed by a settlement id: a paged income list, delivered through
 * showSettlementListData, and a lookup of the settlement by that id.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.InComeListBean;
import com.talrivel.saidi.entity.PublicEntity;

/**
 * 一个结算周期的收益明细
 */
public interface SettlementIntervalContract {
    interface View extends BaseViewI<PublicEntity> {
        void showSettlementListData(BaseBean<InComeListBean> data);
    }

    interface Presenter {
        void settlementInfoList(String settlementId, String currentPage);

        void findSettlementById(String settlementId);
    }
}
