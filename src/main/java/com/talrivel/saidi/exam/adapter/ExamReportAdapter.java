/*
 * Draws the report's answer sheet as numbered cells, one per question, each coloured by how the
 * user's score compares with the question's full score.
 */
package com.talrivel.saidi.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.entity.ExamReportQuestionEntity;

import java.util.List;

/**
 * 报告答题卡：每格是题号，按得分着色（满分绿、部分得分橙、不得分红）
 */
public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {

    public ExamReportAdapter(@LayoutRes int layoutResId, @Nullable List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        // The cell number is the item's index plus one, so the first item shows "1". indexOf scans
        // the whole list on every bind and returns the first equal element.
        helper.setText(R.id.exam_report_option_tv, String.valueOf(getData().indexOf(item) + 1));
        int background;
        // The score > 0 guard keeps a zero-point question from counting as fully right. For
        // example, with full score 5, a user score of 5 is right, 3 is half and 0 is wrong. A
        // question with score 0 and user score 2 falls to half.
        if (item.getScore() > 0 && item.getUserScore() >= item.getScore()) {
            background = R.drawable.exam_card_right;
        } else if (item.getUserScore() > 0) {
            background = R.drawable.exam_card_half;
        } else {
            background = R.drawable.exam_card_wrong;
        }
        helper.setBackgroundRes(R.id.exam_report_option_tv, background);
    }
}
