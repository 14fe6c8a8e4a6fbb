/*
 * Declares one paged query of the promoters under an agent, delivered as a BaseBean wrapping an
 * AgentUserListBean.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.AgentUserListBean;
import com.talrivel.saidi.entity.BaseBean;

/**
 * 下级推广员列表
 */
public interface SubordinatePromoterContract {
    interface View extends BaseViewI<BaseBean<AgentUserListBean>> {
    }

    interface Presenter {
        void queryChildAgentUserList(String agentId, String currentPage);
    }
}
