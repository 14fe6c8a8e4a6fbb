/*
 * Binds one subordinate promoter row: name, customer count, creation time and accumulated income.
 * The four setText calls are chained because each returns the same holder.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.AgentUserListBean;

import java.util.List;

public class SubordinatePromoterAdapter extends BaseQuickAdapter<AgentUserListBean.AgentUserBean, BaseViewHolder> {

    public SubordinatePromoterAdapter(@LayoutRes int layoutResId, @Nullable List<AgentUserListBean.AgentUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentUserListBean.AgentUserBean item) {
        // The income is shown with a leading "+" and read through getAgentIncome, so a null income
        // object would throw here.
        helper.setText(R.id.agent_name, item.getAgentUserName())
                .setText(R.id.agent_num, item.getCustomerNum() + "")
                .setText(R.id.income_date, item.getCreateTime())
                .setText(R.id.income_price, "+" + item.getAgentIncome().getIncomeSumPrice());
    }
}
