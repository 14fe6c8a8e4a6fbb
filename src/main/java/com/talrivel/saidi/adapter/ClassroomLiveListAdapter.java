/*
 * Binds one live-course row: a cover image, the course name, a sign-up count and an optional line
 * of labels.
 */
package com.talrivel.saidi.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

/**
 * 直播课堂（小班课）列表的行：封面、课程名、购买人数、标签
 */
public class ClassroomLiveListAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ClassroomLiveListAdapter() {
        super(R.layout.item_classroom_live_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        SimpleDraweeView cover = helper.getView(R.id.item_classroom_live_img);
        // The url stays empty when the image map or its mobile map is missing. It is then passed
        // to UriUtils.getUri together with Constant.ONLINEPIC.
        String url = "";
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            url = item.getImageMap().getMobileUrlMap().getLarge();
        }
        cover.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, url));
        helper.setText(R.id.item_classroom_live_name, item.getCourseName());
        // The shown count is the preset initBuyNum plus the real buyCount, with a missing profile
        // counted as 0. For example, 100 + 37 shows "137人已报名".
        int buyCount = item.getInitBuyNum() + (item.getCourseProfile() == null ? 0 : item.getCourseProfile().getBuyCount());
        helper.setText(R.id.item_classroom_live_buy_count, buyCount + "人已报名");
        if (item.getCourselabelNameList() != null && !item.getCourselabelNameList().isEmpty()) {
            // In this adapter library, setGone(id, true) makes the view visible. The labels are
            // joined with " | ", so [A, B] becomes "A | B".
            helper.setGone(R.id.item_classroom_live_labels, true);
            helper.setText(R.id.item_classroom_live_labels, TextUtils.join(" | ", item.getCourselabelNameList()));
        } else {
            helper.setGone(R.id.item_classroom_live_labels, false);
        }
    }
}
