/*
 * Shows each exam site's name in a one-line list row, with data supplied after construction.
 */
package com.talrivel.saidi.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.entity.ExamSitesEntity;

/**
 * 考点列表
 */
public class ExamSitesAdapter extends BaseQuickAdapter<ExamSitesEntity.EntityBean, BaseViewHolder> {

    public ExamSitesAdapter() {
        // Starts with no list, so items must be set before any rows appear.
        super(R.layout.item_exam_site, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSitesEntity.EntityBean item) {
        helper.setText(R.id.exam_site_name, item.getName());
    }
}
