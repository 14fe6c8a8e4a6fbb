/*
 * Binds one hot-course entry to a list row through BaseQuickAdapter, which calls convert for each
 * visible item. The row shows the title, summary, a struck-through original price and the current
 * price, plus the first teacher's name with the learner count. It also loads the cover and avatar
 * images and sets a type tab label. Every value is read from the item's data-type map, and nothing
 * is bound when that map is null.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.GlideUtil;
import com.talrivel.saidi.util.UriUtils;

import java.util.List;

public class MainNewHotCourseAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.HotCourseListBean, BaseViewHolder> {
    /**
     * Passed in by the constructor and used only to look up the price colors; the avatar load uses
     * the inherited mContext instead.
     */
    private Context context;

    /**
     * The list may be null, as the annotation allows; the layout ID chooses the row layout that
     * convert fills.
     */
    public MainNewHotCourseAdapter(Context mContext, int layoutResId, @Nullable List<StudyNewEntity.EntityBean.HotCourseListBean> list) {
        super(layoutResId, list);
        context = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.HotCourseListBean item) {

        // When the data-type map is null the whole bind is skipped, so a reused row keeps whatever
        // it last showed.
        if (null != item.getDataTypeMap()) {
            helper.setText(R.id.course_title, item.getDataTypeMap().getCourseName());
            helper.setText(R.id.content, item.getDataTypeMap().getSummary());
            TextView priceLow = helper.getView(R.id.old_price);
            // Crosses out the original price. The other paint flags on this view are kept.
            priceLow.getPaint().setFlags(priceLow.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceLow.setText(String.format("￥%s", item.getDataTypeMap().getOrPrice()));
            // A real price of exactly 0 shows the free label in green. Any other price turns red
            // and becomes "¥" plus the number; for example, price 99 with memberCourse 1 gives
            // "¥99  会员课".
            if (item.getDataTypeMap().getRealPrice() == 0) {
                helper.setText(R.id.price, "免费");
                helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_3ec89f));

            } else {
                helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_f40002));
                if (item.getDataTypeMap().getMemberCourse() == 0) {
                    helper.setText(R.id.price, "¥" + item.getDataTypeMap().getRealPrice());
                } else {
                    helper.setText(R.id.price, "¥" + item.getDataTypeMap().getRealPrice() + "  会员课");
                }
            }
            if (null != item.getDataTypeMap().getTeacherList() && !item.getDataTypeMap().getTeacherList().isEmpty()) {
                // The learner count is the initial buy number plus the profile's buy count, so 120
                // and 35 give "Name · 155位学员". With no teachers, a placeholder name is shown in
                // front of the same sum.
                helper.setText(R.id.teacher_name, item.getDataTypeMap().getTeacherList().get(0).getTeacherName() + " · " + (item.getDataTypeMap().getInitBuyNum() + item.getDataTypeMap().getCourseProfile().getBuyCount()) + "位学员");
            } else {
                helper.setText(R.id.teacher_name, "暂无专家 · " + (item.getDataTypeMap().getInitBuyNum() + item.getDataTypeMap().getCourseProfile().getBuyCount()) + "位学员");
            }
            ImageView userImage = helper.getView(R.id.user_img);
            SimpleDraweeView courseImage = helper.getView(R.id.course_img);
            // The cover URI comes from UriUtils, which combines the ONLINEPIC constant with the
            // large mobile image path.
            courseImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge()));

            // The avatar loads only when a teacher list exists and its first teacher has an image
            // map. Otherwise the view's image is cleared.
            if (null != item.getDataTypeMap().getTeacherList() && !item.getDataTypeMap().getTeacherList().isEmpty() && null != item.getDataTypeMap().getTeacherList().get(0).getImageMap()) {
                GlideUtil.loadCircleHeadImage(mContext, item.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(), userImage);
            } else {
                userImage.setImageDrawable(null);
            }
            TextView tabType = helper.getView(R.id.tab_type);
            // The key must be non-null here, because equals is called on it directly.
            String couType = item.getDataTypeMap().getCourseTypeKey();
            // Known course-type keys map to tab labels. Any other key clears the tab text.
            if (couType.equals("COLUMNS")) {
                tabType.setText("专栏");
            } else if (couType.equals("PACKAGE")) {
                tabType.setText("套餐");
            } else if (couType.equals("ARTICLE")) {
                tabType.setText("文章");
            } else if (couType.equals("VIDEO")) {
                tabType.setText("录播");
            } else if (couType.equals("LIVE")) {
                tabType.setText("直播");
            } else {
                tabType.setText("");
            }
        }
    }
}
