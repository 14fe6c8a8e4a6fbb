/*
 * Binds one course review row. When the review has no user, the avatar falls back to the default
 * drawable and the name is cleared.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.util.GlideUtil;

import java.util.List;

/**
 * 课程评价列表：头像、昵称、时间、内容
 */
public class CourseDetailFeedBackAdapter extends BaseQuickAdapter<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Used for GlideUtil's circular avatar loading.
     */
    private final Context context;

    public CourseDetailFeedBackAdapter(int layoutResId, @Nullable List<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailEntity.FeedBackEntity.EntityBean.ListBean item) {
        ImageView avatar = helper.getView(R.id.item_feed_back_avatar);
        // Both branches set the avatar and the name, so a recycled row never keeps the previous
        // reviewer's values.
        if (item.getUser() != null) {
            GlideUtil.loadCircleHeadImage(context, item.getUser().getAvatar(), avatar);
            helper.setText(R.id.item_feed_back_name, item.getUser().getNickname());
        } else {
            avatar.setImageResource(R.drawable.me_default_avatar);
            helper.setText(R.id.item_feed_back_name, "");
        }
        helper.setText(R.id.item_feed_back_time, item.getCreateTime());
        helper.setText(R.id.item_feed_back_content, item.getContent());
    }
}
