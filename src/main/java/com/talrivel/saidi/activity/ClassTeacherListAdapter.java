/*
 * Fills each teacher row with an avatar, the teacher's name and a role label. BaseQuickAdapter
 * inflates item_class_teacher_layout for every row and calls convert with that row's
 * TeacherListBean.
 */
package com.talrivel.saidi.activity;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

public class ClassTeacherListAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {
    public ClassTeacherListAdapter() {
        super(R.layout.item_class_teacher_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
        SimpleDraweeView icon = helper.getView(R.id.item_teacher_header);
        // The avatar is set only when both the image map and the mobile URL map are present.
        // Otherwise this row's avatar is cleared.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            icon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            // Rows are reused, so without this reset a teacher who has no image would show the
            // avatar of the row that used this view before.
            icon.setImageURI((Uri) null);
        }
        helper.setText(R.id.item_teacher_name, item.getTeacherName());
        // isTeacher selects the lecturing label; every other entry gets the teaching-assistant
        // label.
        if (item.isTeacher()) {
            helper.setText(R.id.item_teacher_type, "授课");
        } else {
            helper.setText(R.id.item_teacher_type, "助教");
        }
    }
}
