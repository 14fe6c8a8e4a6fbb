/*
 * Binds the user's purchased courses with progress, cover, course name, validity hint, price label
 * and course type. The whole bind runs inside a try block, so an exception stops the row partway
 * and is only printed. The price and dollar views are hidden at the start of each bind, and later
 * text changes do not show them again.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.MyCourseEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity.EntityBean.ListBean, BaseViewHolder> {
    public MyCourseAdapter(@LayoutRes int layoutResId, @Nullable List<MyCourseEntity.EntityBean.ListBean> data, Context mContext) {
        super(layoutResId, data);

        // Sets the inherited mContext field from the argument, and convert uses it for color
        // lookups.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean.ListBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.course_recommend_item_simg);
        // The price text is still written below but stays invisible, because nothing in convert
        // makes these views visible again.
        helper.setVisible(R.id.course_recommend_item_new_price_tv, false);
        helper.setVisible(R.id.course_recommend_item_dolor_tv, false);
        try {

            // This progress text is always replaced by the study-speed branch at the end if the
            // bind gets that far.
            helper.setText(R.id.course_recommend_item_record, "学习至：" + item.getStudySpeed() + "%");
            simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCourse().getImageMap().getMobileUrlMap().getLarge()));

            helper.setGone(R.id.course_recommend_item_buyNum_tv, false);

            String teacherName = "";
            if (null != item.getCourse().getTeacherList() && !item.getCourse().getTeacherList().isEmpty()) {
                teacherName = item.getCourse().getTeacherList().get(0).getTeacherName();
            }
            helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourse().getCourseName())
                    .setText(R.id.course_recommend_item_author_tv, item.getValidHint())
                    .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourse().getCourseProfile().getBuyCount()))
                    .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getCourse().getRealPrice()));

            // Only a strictly positive price gets red text; 0 or a negative price shows the free
            // label in green.
            if (item.getCourse().getRealPrice() > 0) {
                helper.setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getCourse().getRealPrice()));
                helper.setTextColor(R.id.course_recommend_item_new_price_tv, mContext.getResources().getColor(R.color.col_f40002));
            } else {
                helper.setText(R.id.course_recommend_item_new_price_tv, "免费");
                helper.setTextColor(R.id.course_recommend_item_new_price_tv, mContext.getResources().getColor(R.color.col_3ec89f));
            }
            // An unknown key clears the type label, and a null key throws and is caught
            // below.
            switch (item.getCourse().getCourseTypeKey()) {
                case "COLUMNS":
                    helper.setText(R.id.course_type, "专栏");
                    break;
                case "PACKAGE":
                    helper.setText(R.id.course_type, "套餐");
                    break;
                case "VIDEO":
                    helper.setText(R.id.course_type, "录播");
                    break;
                case "LIVE":
                    helper.setText(R.id.course_type, "直播");
                    break;
                case "SMALL":
                    helper.setText(R.id.course_type, "小班课");
                    break;
                default:
                    helper.setText(R.id.course_type, "");
                    break;
            }
            // A speed of 0 shows the not-started label; any other value is shown as a percent, so
            // 45 gives "已学习：45%".
            if (item.getStudySpeed() == 0) {
                helper.setText(R.id.course_recommend_item_record, "未学习");
            } else {
                helper.setText(R.id.course_recommend_item_record, "已学习：" + item.getStudySpeed() + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
