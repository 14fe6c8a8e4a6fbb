/*
 * Binds a subscribed-course row with cover, read state, name and buy count, then rebuilds the
 * row's tag chips. convert calls addView on each bind, which empties the FlowLayout first so
 * recycled rows do not keep old chips.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SubListEntity;
import com.talrivel.saidi.util.GlideUtil;
import com.talrivel.saidi.util.ScreenUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class SubUnSubAdapter extends BaseQuickAdapter<SubListEntity.EntityBean.ListBean, BaseViewHolder> {
    public SubUnSubAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubListEntity.EntityBean.ListBean item) {
        // Without an image map the cover is cleared.
        if (item.getImageMap() != null) {
            GlideUtil.loadFilletImage(mContext, item.getImageMap().getMobileUrlMap().getLarge(), (ImageView) holder.getView(R.id.course_recommend_item_simg));
        } else {
            // Clearing matters because rows are recycled: without it the previous item's cover, or
            // its pending load, would stay in the view.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.course_recommend_item_simg));
        }
        // Only a subStatus of 1 gets the first label; any other value, including 0, gets the
        // second.
        if (item.getSubStatus() == 1) {
            holder.setText(R.id.course_type, "已读");
        } else {
            holder.setText(R.id.course_type, "未读");
        }
        holder.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName());
        holder.setText(R.id.course_recommend_item_buyNum_tv, item.getInitBuyNum() + "");
        addView((FlowLayout) holder.getView(R.id.fl_tag), item.getCourselabelNameList(), mContext);
    }

    //设置标签样式
    public void addView(FlowLayout root, @NonNull List<String> datas, Context mcontext) {
        // Emptying first stops tags from piling up when a recycled row is bound again.
        root.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // At most two chips are built: with five labels, i reaches 2 on the third pass and the
            // method returns.
            if (i >= 2)
                return;
            // Each chip is a fixed 68 by 20 dp box with an 11 dp right margin, converted to pixels
            // for the current screen density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dip2px(root.getContext(), 68), ScreenUtils.dip2px(root.getContext(), 20));
            lp.gravity = Gravity.CENTER;
            lp.rightMargin = ScreenUtils.dip2px(mcontext, 11);
            String strText = datas.get(i);
            TextView tv = new TextView(mcontext);
            tv.setTextColor(ContextCompat.getColor(mcontext, R.color.col_169BD5));
            tv.setTextSize(11);
            tv.setGravity(Gravity.CENTER);
            // An empty label is replaced with placeholder text so the chip does not render blank;
            // a null label would throw on isEmpty.
            if (strText.isEmpty()) {
                strText = "errorData";
            }
            tv.setText(strText);
            Drawable drawable = ContextCompat.getDrawable(mcontext, R.drawable.sp_cloud_smallblue_15);
            tv.setBackground(drawable);
            tv.setLayoutParams(lp);
            root.addView(tv);

        }
    }
}
