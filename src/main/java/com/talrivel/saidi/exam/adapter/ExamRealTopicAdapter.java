/*
 * Binds each past-paper row to its name and an action label chosen from the paper's purchase or
 * sign-up status. The item list starts as null and is filled later through the adapter's data
 * methods.
 */
package com.talrivel.saidi.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.entity.ExamListEntity;

/**
 * 真题列表：试卷名和按购买/报名状态的操作文字
 */
public class ExamRealTopicAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ExamRealTopicAdapter() {
        super(R.layout.item_exam_real_topic, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.ListBean item) {
        // The status object may be missing. A null status skips both checks and shows the purchase
        // label. When both flags are true, "bought" wins over "free sign-up" because it is tested
        // first.
        ExamListEntity.EntityBean.ListBean.ExamBuyStatusBean status = item.getExamBuyStatus();
        String action;
        if (status != null && status.isBuy()) {
            action = "开始考试";
        } else if (status != null && status.isFreeBuyBut()) {
            action = "免费报名";
        } else {
            action = "购买";
        }
        helper.setText(R.id.real_topic_name, item.getName())
                .setText(R.id.real_topic_status, action);
    }
}
