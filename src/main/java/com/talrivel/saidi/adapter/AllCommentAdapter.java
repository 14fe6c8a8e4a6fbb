/*
 * Fills each comment row with the author's avatar, nickname, date and content, and registers the
 * reply button as a child click so the host list handles replies.
 */
package com.talrivel.saidi.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.AllCommentEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;

public class AllCommentAdapter extends BaseQuickAdapter<AllCommentEntity.EntityBean.ListBean, BaseViewHolder> {
    public AllCommentAdapter() {
        super(R.layout.item_all_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentEntity.EntityBean.ListBean item) {

        SimpleDraweeView view = helper.getView(R.id.item_user_icon);
        view.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        helper.setText(R.id.item_user_name, item.getUser().getNickname());
        helper.setText(R.id.item_comment_date, item.getCreateTime());
        // Html.fromHtml renders any markup in the content as styled text instead of showing the
        // raw tags.
        helper.setText(R.id.item_comment_content, Html.fromHtml(item.getContent()));
        // The tap goes to the adapter's child click listener, which receives this view's id and
        // the row position.
        helper.addOnClickListener(R.id.item_reply_comment);
    }
}
