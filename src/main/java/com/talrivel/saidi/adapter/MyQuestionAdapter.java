/*
 * Binds the user's own question rows: question text, creation time and reply count, shown with a
 * suffix, e.g. 3 becomes "3个回答". The caller supplies the layout and the initial data.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.MyQuestionEntity;

import java.util.List;

/**
 * 我的问答：问题内容、提问时间、回答数
 */
public class MyQuestionAdapter extends BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyQuestionAdapter(@LayoutRes int layoutResId, @Nullable List<MyQuestionEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.ListBean item) {
        helper.setText(R.id.my_question_content, item.getContent())
                .setText(R.id.my_question_time, item.getCreateTime())
                .setText(R.id.my_question_reply_num, item.getReplyCount() + "个回答");
    }
}
