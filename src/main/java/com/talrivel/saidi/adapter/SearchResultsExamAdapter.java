/*
 * Binds exam-paper search hits to item_search_results_exam: the paper name, an exam or practice
 * label, and whether the user has signed up.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SearchResultsEntity;

/**
 * 全局搜索结果：试卷（sale 1 报名考试，其他为练习）
 */
public class SearchResultsExamAdapter extends BaseQuickAdapter<SearchResultsEntity.EntityBean.ExamPaperListBean, BaseViewHolder> {

    public SearchResultsExamAdapter() {
        super(R.layout.item_search_results_exam);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultsEntity.EntityBean.ExamPaperListBean item) {
        helper.setText(R.id.item_search_exam_name, item.getName());
        // Only sale == 1 counts as an exam; 0, 2 or any other value shows the practice label.
        helper.setText(R.id.item_search_exam_type, item.getSale() == 1 ? "考试" : "练习");
        // A missing buy status counts as not signed up instead of being dereferenced.
        boolean buy = item.getExamBuyStatus() != null && item.getExamBuyStatus().isBuy();
        helper.setText(R.id.item_search_exam_status, buy ? "已报名" : "未报名");
    }
}
