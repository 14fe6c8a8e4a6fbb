/*
 * Binds live-course list rows with name, a fixed live type label, buy count, cover image and up to
 * two label tags. The tags are built as TextViews and placed into a FlowLayout for each bind. The
 * layout is cleared first so that a reused row does not pile up old tags.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ScreenUtils;
import com.talrivel.saidi.util.UriUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class  MainNewTypeAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {
    private int userId;
    private Context context;

    /**
     * userId is stored in a field, and the context is kept for the adapter's own use.
     */
    public MainNewTypeAdapter(Context mContext, int layoutResId, @Nullable List<LiveCourseListEntity.EntityBean.ListBean> list , int userId) {
        super(layoutResId, list);
        this.userId = userId;
        context = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.course_recommend_item_courseName_tv,item.getCourseName());
        helper.setText(R.id.course_type,"直播");
        // The displayed count is the profile's buy count plus initBuyNum, turned into a string;
        // for example, 40 and 8 give "48".
        helper.setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourseProfile().getBuyCount()+item.getInitBuyNum()));
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.course_recommend_item_simg);
        simpleDraweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getImageMap().getMobileUrlMap().getLarge()));
        FlowLayout flowlayout = helper.getView(R.id.fl_tag);
        // Clearing happens even when the item has no labels, so an unlabeled row shows no tags
        // from an earlier item.
        flowlayout.removeAllViews();
        if (null!=item.getCourselabelNameList()&&item.getCourselabelNameList().size()>0){

            addView(flowlayout,item.getCourselabelNameList(),mContext);
        }
    }

    /**
     * Each tag is 68 by 20 dp with an 11 dp right margin. Sizes are converted with ScreenUtils, so
     * they scale with screen density. Indices above 1 are skipped, so a list of five labels still
     * yields two tags.
     */
    private void addView(FlowLayout flowlayout,@NonNull List<String> courselabelNameList, Context context) {
        flowlayout.removeAllViews();
        for (int i = 0; i < courselabelNameList.size(); i++) {
            // 最多显示两个标签
            if(i>1){
                continue;
            }
            String s = null;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(flowlayout.getContext(), 68), ScreenUtils.dip2px(flowlayout.getContext(), 20));
            params.gravity= Gravity.CENTER;
            params.rightMargin=ScreenUtils.dip2px(context,11);
            s = courselabelNameList.get(i);
            TextView tv = new TextView(context);
            tv.setTextColor(ContextCompat.getColor(context, R.color.col_169BD5));
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);

            String text;
            // An empty label string is shown as "errorData" rather than as an empty blue tag.
            if (s.isEmpty()) {
                text = "errorData";
            } else {
                text = s;
            }
            tv.setText(text);
            tv.setBackground(ContextCompat.getDrawable(context,R.drawable.sp_cloud_smallblue_15));
            //设置边距
            tv.setLayoutParams(params);
            flowlayout.addView(tv);
        }

    }

}
