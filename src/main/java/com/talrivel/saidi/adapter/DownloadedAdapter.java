/*
 * Binds each downloaded course entity to a list row, showing only its course name; the caller
 * supplies the row layout and the list.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.DownloadedEntity;

import java.util.List;

/**
 * 已下载的课程
 */
public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    /**
     * A null list is accepted; the base class then starts with an empty list.
     */
    public DownloadedAdapter(int layoutResId, @Nullable List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedEntity item) {
        helper.setText(R.id.item_downloaded_course_name, item.getCourseName());
    }
}
