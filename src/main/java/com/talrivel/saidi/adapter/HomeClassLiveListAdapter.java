/*
 * Binds the home page's small-class list. Each item's course map supplies the name and the large
 * mobile cover, which is resolved against Constant.ONLINEPIC. The row layout is fixed here, and
 * the data is supplied later through the base class.
 */
package com.talrivel.saidi.adapter;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

/**
 * 首页小班课列表：封面和课程名
 */
public class HomeClassLiveListAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.SmallClassListBean, BaseViewHolder> {

    public HomeClassLiveListAdapter() {
        super(R.layout.item_home_class_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.SmallClassListBean item) {
        StudyNewEntity.EntityBean.CourseMapBean course = item.getDataTypeMap();
        // Items without a course map return before any view is set.
        if (course == null) {
            return;
        }
        helper.setText(R.id.home_class_live_name, course.getCourseName());
        SimpleDraweeView image = helper.getView(R.id.home_class_live_img);
        if (course.getImageMap() != null && course.getImageMap().getMobileUrlMap() != null) {
            image.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, course.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            // A null URI clears any image left on the recycled row.
            image.setImageURI((Uri) null);
        }
    }
}
