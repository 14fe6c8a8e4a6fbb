/*
 * Binds teacher search hits to item_search_results_teacher: a circular avatar, the name, the
 * description and one line combining student and question counts.
 */
package com.talrivel.saidi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SearchResultsEntity;
import com.talrivel.saidi.util.GlideUtil;

/**
 * 全局搜索结果：老师
 */
public class SearchResultsTeacherAdapter extends BaseQuickAdapter<SearchResultsEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public SearchResultsTeacherAdapter() {
        super(R.layout.item_search_results_teacher);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultsEntity.EntityBean.TeacherListBean item) {
        // With no image map the URL is the empty string; loadCircleHeadImage is called for every
        // row either way.
        String url = item.getImageMap() != null ? item.getImageMap().getMobileUrlMap().getLarge() : "";
        GlideUtil.loadCircleHeadImage(mContext, url, (ImageView) helper.getView(R.id.item_search_teacher_avatar));
        helper.setText(R.id.item_search_teacher_name, item.getTeacherName());
        helper.setText(R.id.item_search_teacher_depict, item.getDepict());
        // For userNum 12 and questionNum 3 the line reads 学员数：12；问题数：3.
        helper.setText(R.id.item_search_teacher_count, "学员数：" + item.getUserNum() + "；问题数：" + item.getQuestionNum());
    }
}
