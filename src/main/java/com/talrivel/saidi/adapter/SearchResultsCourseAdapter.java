/*
 * Renders course hits of a global search as rows of item_search_results_course: a rounded cover
 * image when the course has an image map, the course name, and a Chinese label for the course
 * type. BaseQuickAdapter calls convert once per bound row and supplies mContext.
 */
package com.talrivel.saidi.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SearchResultsEntity;
import com.talrivel.saidi.util.GlideUtil;

/**
 * 全局搜索结果：课程
 */
public class SearchResultsCourseAdapter extends BaseQuickAdapter<SearchResultsEntity.EntityBean.CourseListBean, BaseViewHolder> {

    public SearchResultsCourseAdapter() {
        super(R.layout.item_search_results_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultsEntity.EntityBean.CourseListBean item) {
        // Without an image map the view is cleared through Glide, so a recycled row does not keep
        // the previous course's cover or a pending load.
        if (item.getImageMap() != null) {
            GlideUtil.loadFilletImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(),
                    (ImageView) helper.getView(R.id.item_search_course_image));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.item_search_course_image));
        }
        helper.setText(R.id.item_search_course_name, item.getCourseName());
        // PACKAGE, COLUMNS, LIVE and ARTICLE each get their own label; a null key or any other
        // key, for example "VIDEO", falls back to the recorded-course label 录播.
        String type;
        if (item.getCourseTypeKey() == null) {
            type = "录播";
        } else {
            switch (item.getCourseTypeKey()) {
                case "PACKAGE":
                    type = "套餐";
                    break;
                case "COLUMNS":
                    type = "专栏";
                    break;
                case "LIVE":
                    type = "直播";
                    break;
                case "ARTICLE":
                    type = "文章";
                    break;
                default:
                    type = "录播";
                    break;
            }
        }
        helper.setText(R.id.item_search_course_type, type);
    }
}
