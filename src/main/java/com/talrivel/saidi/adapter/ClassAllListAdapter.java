/*
 * Binds one class row: a thumbnail from the small image, a full badge, name, summary, student
 * count and topic count. The sub-name is hidden on every row. The join view is registered for
 * child clicks so the host's child-click listener handles it.
 */
package com.talrivel.saidi.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

import java.util.List;

public class ClassAllListAdapter extends BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder> {

    public ClassAllListAdapter(int layoutResId, @Nullable List<ClassAllEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean.ListBean item) {
        SimpleDraweeView imgDv = helper.getView(R.id.item_class_all_img);
        if (item.getImageMap() != null) {
            imgDv.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getSmall())
            );
        } else {
            // Rows are recycled, so the picture is cleared explicitly. Otherwise a row with no
            // image map would keep the previous item's picture.
            imgDv.setImageURI((Uri) null);
        }
        // Both branches set the badge so a recycled row never keeps a stale state; it shows only
        // when full equals 1.
        if (item.getFull()==1){
            helper.setVisible(R.id.item_class_all_full,true);
        }else{
            helper.setVisible(R.id.item_class_all_full,false);
        }
        helper.setText(R.id.item_class_all_name,item.getName());
        helper.setGone(R.id.item_class_all_subName,false);
        helper.setText(R.id.item_class_all_desc,item.getSummary());
        helper.setText(R.id.item_class_all_member,item.getStudentCount());
        helper.setText(R.id.item_class_all_topic,item.getTopicCount());
        helper.addOnClickListener(R.id.item_class_all_join);
    }
}
