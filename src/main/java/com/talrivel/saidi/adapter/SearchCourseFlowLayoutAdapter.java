/*
 * Turns each search history string into a text tag view for a TagFlowLayout.
 */
package com.talrivel.saidi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 搜索历史标签
 */
public class SearchCourseFlowLayoutAdapter extends TagAdapter<String> {
    /**
     * Used as the inflation root, which supplies the tag's layout parameters.
     */
    private final TagFlowLayout flowLayout;

    public SearchCourseFlowLayoutAdapter(List<String> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // attachToRoot is false because the flow layout adds the returned view itself; the context
        // comes from the parent passed in.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_tv, flowLayout, false);
        tv.setText(s);
        return tv;
    }
}
