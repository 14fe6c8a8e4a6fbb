/*
 * Binds each exam history row: the name, the exam type label, the user's score over the full score
 * (both passed through MathUtils.setScale with 1), and the time. The retake button is registered
 * as a child click, so whoever owns the adapter handles it through an item child click listener.
 */
package com.talrivel.saidi.exam.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saidi.util.MathUtils;

/**
 * 考试记录：试卷名、类型、得分、时间，带"再考一次"
 */
public class ExamMyHistoryAdapter extends BaseQuickAdapter<ExamMyHistoryEntity.EntityBean.ListBean, BaseViewHolder> {

    public ExamMyHistoryAdapter() {
        // Starts with no data; rows are supplied later.
        super(R.layout.item_exam_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamMyHistoryEntity.EntityBean.ListBean item) {
        helper.setText(R.id.exam_history_name, item.getName())
                .setText(R.id.exam_history_type, typeName(item.getExamType()))
                .setText(R.id.exam_history_score, MathUtils.setScale(item.getUserScore(), 1) + "分/" + MathUtils.setScale(item.getScore(), 1) + "分")
                .setText(R.id.exam_history_time, item.getCreateTime())
                .addOnClickListener(R.id.exam_history_again);
    }

    /**
     * Maps exam types 1 to 4 to their labels; any other value shows 练习.
     */
    private static String typeName(int examType) {
        switch (examType) {
            case 1:
                return "考点练习";
            case 2:
                return "错题练习";
            case 3:
                return "自由组卷";
            case 4:
                return "真题";
            default:
                return "练习";
        }
    }
}
