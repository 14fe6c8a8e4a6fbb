/*
 * Lists first-level subjects by name, using the subject row layout shared with the other subject
 * adapters.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LearningEntity;

import java.util.List;

/**
 * 我的专业：一级专业名称列表
 */
public class LearningHorSubAdapter extends BaseQuickAdapter<LearningEntity.EntityBean.SubjectListBean, BaseViewHolder> {

    public LearningHorSubAdapter(List<LearningEntity.EntityBean.SubjectListBean> data) {
        super(R.layout.item_learning_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearningEntity.EntityBean.SubjectListBean item) {
        helper.setText(R.id.item_learning_subject_name, item.getSubjectName());
        // The shared layout carries an add button; this list always hides it, unlike the adapter
        // whose subject rows let second-level subjects be added.
        helper.setGone(R.id.item_learning_subject_add, false);
    }
}
