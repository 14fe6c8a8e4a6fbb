/*
 * Binds course-category rows, showing each category's name and icon. The row at the last position
 * of the stored list always shows the built-in "more" icon instead of the category's own image.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.StudyNewMajorEntity;
import com.talrivel.saidi.util.GlideUtil;

import java.util.List;

public class MainNewProjectAdapter extends BaseQuickAdapter<StudyNewMajorEntity.EntityBean.CouTypeListBean,BaseViewHolder> {
    private Context context;
    /**
     * Holds the same list given to the superclass, so its size can be used to find the last row.
     */
    private List<StudyNewMajorEntity.EntityBean.CouTypeListBean> data;

    public MainNewProjectAdapter(Context context, int layoutResId, @Nullable List<StudyNewMajorEntity.EntityBean.CouTypeListBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewMajorEntity.EntityBean.CouTypeListBean item) {
        helper.setText(R.id.course_title,item.getCourseCtypeName());
        ImageView image = helper.getView(R.id.icon);
        // The adapter position is zero-based, so with 8 items the row at position 7 matches 7+1 ==
        // 8 and gets the "more" icon.
        if ((helper.getAdapterPosition()+1)==data.size()){
            image.setImageResource(R.drawable.main_new_type_more_icon);
        }else {
            // With no image map, the icon view is left as it is.
            if(null != item.getImageMap()){
                GlideUtil.loadMainTypeBg(mContext,item.getImageMap().getMobileUrlMap().getLarge(),image);

            }

        }
    }
}
