/*
 * Binds a subscription row showing the item's category name and its course and subject counts,
 * each formatted into a string resource template.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SubListEntity;

public class SubReadAdapter extends BaseQuickAdapter<SubListEntity.EntityBean.ListBean, BaseViewHolder> {
    public SubReadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubListEntity.EntityBean.ListBean item) {
        // Reads only the first category entry, so an empty entity list throws
        // IndexOutOfBoundsException.
        helper.setText(R.id.tv_cage, item.getCourseCtype().getEntity().get(0).getCourseCtypeName());
        helper.setText(R.id.tv_class_count, String.format(mContext.getString(R.string.class_count), item.getCourseNum()));
        helper.setText(R.id.tv_subject_count, String.format(mContext.getString(R.string.subject_count), item.getSubNum()));
    }
}
