/*
 * Binds promotable course rows with the name, an HTML summary, the small mobile image and a share
 * button.
 */
package com.talrivel.saidi.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.ExtensionEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

import java.util.List;

/**
 * 推广中心可推广的课程：图片、名称、简介和分享按钮
 */
public class PropeCenterAdapter extends BaseQuickAdapter<ExtensionEntity.Entity.EntityBean, BaseViewHolder> {

    public PropeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<ExtensionEntity.Entity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtensionEntity.Entity.EntityBean item) {
        // The summary goes through Html.fromHtml, so its markup shows as styled text rather than
        // raw tags.
        helper.setText(R.id.pro_center_course_name, item.getCourseName())
                .setText(R.id.pro_center_course_summary, Html.fromHtml(item.getSummary()));
        SimpleDraweeView image = helper.getView(R.id.pro_center_course_img);
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            // Uses the small image size, resolved against Constant.ONLINEPIC. Without an image
            // map, a null URI clears the view so a recycled row shows no stale picture.
            image.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getSmall()));
        } else {
            image.setImageURI((Uri) null);
        }
        // Share taps reach the caller through the base class's child click callback, together with
        // the row position.
        helper.addOnClickListener(R.id.pro_center_share_btn);
    }
}
