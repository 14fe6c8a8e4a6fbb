/*
 * Binds a subscribed-teacher row: rounded avatar, name, course and user counts formatted into
 * resource templates, and a description, all read from the item's teacher object.
 */
package com.talrivel.saidi.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SubListEntity;
import com.talrivel.saidi.util.GlideUtil;

public class SubTeachAdapter extends BaseQuickAdapter<SubListEntity.EntityBean.ListBean, BaseViewHolder> {
    public SubTeachAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubListEntity.EntityBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.teach_round);
        // When the teacher has no image map, an empty URL is passed to the loader instead of
        // dereferencing null.
        String url = item.getSysTeacher().getImageMap() != null ? item.getSysTeacher().getImageMap().getMobileUrlMap().getLarge() : "";
        GlideUtil.loadFilletImage(mContext, url, imageView);
        helper.setText(R.id.tv_teach_name, item.getSysTeacher().getTeacherName());
        // The user count fills the template named for subjects.
        helper.setText(R.id.tv_class_count, String.format(mContext.getString(R.string.class_count), item.getSysTeacher().getCourseNum()));
        helper.setText(R.id.tv_subject_count, String.format(mContext.getString(R.string.subject_count), item.getSysTeacher().getUserNum()));
        helper.setText(R.id.tv_introduce, item.getSysTeacher().getDepict());
    }
}
