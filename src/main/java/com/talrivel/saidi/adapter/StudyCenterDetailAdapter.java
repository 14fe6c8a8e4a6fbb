/*
 * Fills one row of study statistics by copying the item's count, unit and item name into three
 * text views, with no branching or conversion.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.StudyCenterEntity;

/**
 * 学习统计信息列表
 */

public class StudyCenterDetailAdapter extends BaseQuickAdapter<StudyCenterEntity.StudyCenterBasicData, BaseViewHolder> {
    public StudyCenterDetailAdapter() {
        super(R.layout.item_study_center_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyCenterEntity.StudyCenterBasicData item) {
        helper.setText(R.id.item_detail_time, item.getCount());
        helper.setText(R.id.item_detail_unit, item.getUnit());
        helper.setText(R.id.item_detail_name, item.getItem());
    }
}
