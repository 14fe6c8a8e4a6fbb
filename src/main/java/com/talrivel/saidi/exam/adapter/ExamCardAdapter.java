/*
 * Draws the answer-sheet grid, one cell per question showing its sort number. A cell counts as
 * answered when the server entry says finished or its question id is in the set passed in. The
 * constructor stores the caller's set itself, so ids added to it later show on the next rebind.
 */
package com.talrivel.saidi.exam.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.entity.ExamCardEntity2;

import java.util.List;
import java.util.Set;

/**
 * 答题卡：每格是题号，已作答的蓝底白字，未作答的灰框蓝字
 */
public class ExamCardAdapter extends BaseQuickAdapter<ExamCardEntity2.EntityBean, BaseViewHolder> {

    /**
     * 本次已作答（可能还没保存到服务器）的题目id
     */
    private final Set<Integer> answeredIds;

    public ExamCardAdapter(@Nullable List<ExamCardEntity2.EntityBean> data, Set<Integer> answeredIds) {
        super(R.layout.item_exam_card, data);
        this.answeredIds = answeredIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardEntity2.EntityBean item) {
        // Either source marks the cell, so an answer not yet saved still shows as done.
        boolean finish = item.isFinish() || answeredIds.contains(item.getQuestionId());
        helper.setText(R.id.exam_card_tv, String.valueOf(item.getSort()))
                .setBackgroundRes(R.id.exam_card_tv, finish ? R.drawable.oval_line_blue_select : R.drawable.oval_line_option_gray)
                .setTextColor(R.id.exam_card_tv, ContextCompat.getColor(mContext, finish ? R.color.white : R.color.col_3e83e5));
    }
}
