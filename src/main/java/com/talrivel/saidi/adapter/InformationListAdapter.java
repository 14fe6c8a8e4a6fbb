/*
 * Binds news list rows with a fixed layout, setting each item's title and issue date; the list
 * itself is supplied later through the base class.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.InformationListEntity;

/**
 * 资讯列表：标题和发布日期
 */
public class InformationListAdapter extends BaseQuickAdapter<InformationListEntity.EntityBean.ListBean, BaseViewHolder> {

    public InformationListAdapter() {
        super(R.layout.item_information_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationListEntity.EntityBean.ListBean item) {
        // setText returns the holder, so both fields are set in one chain.
        helper.setText(R.id.information_item_title, item.getTitle())
                .setText(R.id.information_item_date, item.getIssue_date());
    }
}
