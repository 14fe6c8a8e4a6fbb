/*
 * Binds one course card per list entry: cover image, course name, first teacher, a purchase count,
 * a type label and up to two tag chips. The type label is found in two steps, from the type key to
 * an index and from the index to a Chinese label. The tag chips are rebuilt from scratch on each
 * bind, so a reused view shows no stale tags.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.util.UriUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Stored from the constructor. Binding itself uses the base adapter's mContext.
     */
    private Context context;

    public CourseListAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.ListBean item) {
        SimpleDraweeView imageview = helper.getView(R.id.course_recommend_item_simg);
        // With no image map the cover is cleared.
        if (item.getImageMap() != null){
            // Loads the large mobile image URL, combined with Constant.ONLINEPIC through UriUtils.
            imageview.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            imageview.setImageURI((Uri) null);
        }
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName());

        // Shows only the first teacher's name, or empty text when the list is null or empty.
        helper.setText(R.id.course_recommend_item_author_tv, item.getTeacherList() != null && !item.getTeacherList().isEmpty() ? item.getTeacherList().get(0).getTeacherName() : "");
        // The displayed count adds the real buy count to the initial number, so 120 bought plus 30
        // initial shows "150".
        helper.setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourseProfile().getBuyCount() + item.getInitBuyNum()));
        int mFlag = -1;
        // Maps the type key to an index. Unknown keys stay at -1, and then the type label is
        // cleared.
        switch (item.getCourseTypeKey()) {
            case "VIDEO":
                mFlag = 0;
                break;
            case "PACKAGE":
                mFlag = 1;
                break;
            case "COLUMNS":
                mFlag = 2;
                break;
            case "LIVE":
                mFlag = 3;
                break;
            default:
                break;
        }
        // The index is only an intermediate step. Indexes 0 to 3 pick the recorded, package,
        // column and live labels.
        switch (mFlag){
            case 0:
                helper.setText(R.id.course_type,"录播");
                break;
            case 1:
                helper.setText(R.id.course_type,"套餐");
                break;
            case 2:
                helper.setText(R.id.course_type,"专栏");
                break;
            case 3:
                helper.setText(R.id.course_type,"直播");
                break;
            default:
                helper.setText(R.id.course_type,"");
                break;
        }
        // Tags are rebuilt only when the list has entries. Otherwise the flow layout is cleared.
        if (item.getCourselabelNameList() != null && item.getCourselabelNameList().size() > 0){
            //课程标签列表
            FlowLayout flowLayout = helper.getView(R.id.fl_tag);
            List<String> labelNames = item.getCourselabelNameList();
            addView(flowLayout, labelNames,mContext);
        } else {
            FlowLayout flowLayout = helper.getView(R.id.fl_tag);
            flowLayout.removeAllViews();
        }
    }

    private void addView(FlowLayout flowLayout, @NonNull List<String> datas,Context context) {
        // Removing the old chips first keeps a reused layout from showing the previous card's
        // tags.
        flowLayout.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // Only the first two labels become chips, so with five labels three are skipped.
            if (i < 2) {
                // Each chip is sized 68 by 20 and given a right margin of 11, each value passed
                // through ScreenUtils.dip2px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ScreenUtils.dip2px(flowLayout.getContext(), 68), ScreenUtils.dip2px(flowLayout.getContext(), 20));
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.rightMargin = ScreenUtils.dip2px(context,11);
                String data = datas.get(i);
                TextView button = new TextView(context);
                button.setTextColor(ContextCompat.getColor(context, R.color.col_169BD5));
                button.setTextSize(11);
                button.setGravity(Gravity.CENTER);
                // An empty label is shown as the text errorData rather than as a blank chip.
                if (data.isEmpty()) {
                    data = "errorData";
                }
                button.setText(data);
                button.setBackground(ContextCompat.getDrawable(context, R.drawable.sp_cloud_smallblue_15));
                button.setLayoutParams(layoutParams);
                flowLayout.addView(button);
            }
        }
    }

}
