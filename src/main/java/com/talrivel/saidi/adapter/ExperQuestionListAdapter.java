/*
 * Binds an expert's question rows: content, time, and reply count shown with a suffix, e.g. 3
 * becomes "3个回答". The current user's id is read from preferences at construction and can be
 * replaced later; it decides which rows get the "mine" marker. Taps on the look button arrive
 * through the base class's child click callback.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.ExpertQuestionListEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.List;

/**
 * 专家（老师）的问答列表：问题、时间、回答数；当前用户自己的提问带"我的提问"标记。
 * "查看"按钮走子 view 点击。
 */
public class ExperQuestionListAdapter extends BaseQuickAdapter<ExpertQuestionListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * When this equals Constant.USERDEFAULTID no row is marked, even if an item's user id also
     * equals that value.
     */
    private int userId;

    public ExperQuestionListAdapter(@LayoutRes int layoutResId, @Nullable List<ExpertQuestionListEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        // Sets the base class's context field to the one passed in.
        this.mContext = context;
        this.userId = PreferencesUtils.getInt(context, Constant.USERIDKEY);
    }

    /**
     * 登录状态变化后换成新的用户，之后的行按它标记
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertQuestionListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_question_content, item.getContent());
        helper.setText(R.id.item_question_time, item.getCreateTime());
        helper.setText(R.id.item_question_reply_count, item.getReplyCount() + "个回答");
        helper.setGone(R.id.item_question_mine, userId != Constant.USERDEFAULTID && item.getUserId() == userId);
        helper.addOnClickListener(R.id.item_question_look);
    }
}
