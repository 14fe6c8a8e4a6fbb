/*
 * Binds topic comments, each with avatar, name, date, HTML content and a nested list of replies.
 * For every bind a fresh CommentAdapter gets at most five replies plus a synthetic "view all" row,
 * whose nickname carries the total reply count. Reply button taps and nested-row taps both go to
 * one OnReplyClickListener, which gets the parent comment's id and the holder's position read at
 * click time. The nested rows tell the last, synthetic row apart only by its position.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.TopicDetailsEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsListAdapter extends BaseQuickAdapter<TopicDetailsEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Optional: clicks are dropped while this is null.
     */
    private OnReplyClickListener onReplyClickListener;
    private final List<CommentListTextView.CommentInfo> mCommentInfos;

    public TopicDetailsListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
        mCommentInfos = new ArrayList<>();
    }


    @Override
    protected void convert(final BaseViewHolder helper, final TopicDetailsEntity.EntityBean.ListBean item) {
        if (mCommentInfos != null) {
            mCommentInfos.clear();
        }
        /**子评论列表**/
        final List<TopicDetailsEntity.EntityBean.ListBean.LeafListBean> leafList = item.getLeafList();

        SimpleDraweeView userAvatar = helper.getView(R.id.topic_comment_userAvatar);
        // The avatar URI joins the Constant.ONLINEPIC base with the user's avatar path through
        // UriUtils.
        userAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
        helper.setText(R.id.topic_comment_userName, item.getUser().getNickname());
        helper.setText(R.id.topic_comment_date, item.getCreateTime());
        helper.setText(R.id.topic_comment_content, Html.fromHtml(item.getContent()));

        // The comment id is passed as both pid and commentUserId, and getAdapterPosition is read
        // at click time so inserts above do not make it stale.
        helper.getView(R.id.reply_comment).setOnClickListener(v -> {
            if (onReplyClickListener != null) {
                onReplyClickListener.onReplyClick(String.valueOf(item.getId()), String.valueOf(item.getId()), helper.getAdapterPosition());
            }
        });
        // The nested list appears only when the comment has at least one reply.
        if (leafList != null && leafList.size() > 0) {
            helper.setVisible(R.id.item_topic_comment_list_view, true);
            RecyclerView view = helper.getView(R.id.item_topic_comment_list_view);
            view.setNestedScrollingEnabled(false);
            view.setLayoutManager(new LinearLayoutManager(mContext));
            CommentAdapter commentAdapter;
            // More than five replies are cut to the first five plus the synthetic row, so eight
            // replies show six rows.
            if (leafList.size() > 5) {
                List<TopicDetailsEntity.EntityBean.ListBean.LeafListBean> list = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    list.add(leafList.get(i));
                }
                // The synthetic bean sets only a user, so its content is null; its nickname shows
                // getLeafCount rather than the size of the fetched list.
                TopicDetailsEntity.EntityBean.ListBean.LeafListBean leafListBean = new TopicDetailsEntity.EntityBean.ListBean.LeafListBean();
                TopicDetailsEntity.EntityBean.ListBean.LeafListBean.UserBean userBean = new TopicDetailsEntity.EntityBean.ListBean.LeafListBean.UserBean();
                userBean.setNickname("查看全部" + item.getLeafCount() + "条评论>");
                leafListBean.setUser(userBean);
                list.add(leafListBean);
                commentAdapter = new CommentAdapter(list);
            } else {
                TopicDetailsEntity.EntityBean.ListBean.LeafListBean leafListBean = new TopicDetailsEntity.EntityBean.ListBean.LeafListBean();
                TopicDetailsEntity.EntityBean.ListBean.LeafListBean.UserBean userBean = new TopicDetailsEntity.EntityBean.ListBean.LeafListBean.UserBean();
                userBean.setNickname("查看全部" + item.getLeafCount() + "条评论>");
                leafListBean.setUser(userBean);
                // copy so that rebinding does not keep appending to the item's own list
                List<TopicDetailsEntity.EntityBean.ListBean.LeafListBean> list = new ArrayList<>(leafList);
                list.add(leafListBean);
                commentAdapter = new CommentAdapter(list);
            }

            // The last position is always the synthetic row, so its tap reports isMore as true and
            // every other row reports false.
            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (onReplyClickListener != null) {
                        if (baseQuickAdapter.getItemCount() == (i + 1)) {
                            onReplyClickListener.onCommentClick(item.getId(), item.getId(), helper.getAdapterPosition(), true);
                        } else {
                            onReplyClickListener.onCommentClick(item.getId(), item.getId(), helper.getAdapterPosition(), false);
                        }

                    }
                }
            });
            // A new nested adapter is attached on every bind, so nothing from the previous item
            // carries over.
            view.setAdapter(commentAdapter);
        } else {
            helper.setVisible(R.id.item_topic_comment_list_view, false);
        }
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * Renders one nested reply as nickname and content, reading position against its own item
     * count.
     */
    static class CommentAdapter extends BaseQuickAdapter<TopicDetailsEntity.EntityBean.ListBean.LeafListBean, BaseViewHolder> {

        public CommentAdapter(@Nullable List<TopicDetailsEntity.EntityBean.ListBean.LeafListBean> data) {
            super(R.layout.item_comment_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicDetailsEntity.EntityBean.ListBean.LeafListBean item) {
            // The last row is the "view all" entry, so it gets no colon after its nickname; other
            // rows get a full-width colon.
            if (helper.getAdapterPosition() + 1 == getItemCount()) {
                helper.setText(R.id.item_user_name, item.getUser().getNickname());
            }else {
                helper.setText(R.id.item_user_name, item.getUser().getNickname() + "：");
            }
            helper.setText(R.id.item_user_comment, item.getContent());
        }
    }

    /**
     * onReplyClick receives the ids as strings, while onCommentClick receives them as longs plus a
     * flag marking the "view all" row.
     */
    public interface OnReplyClickListener {
        void onReplyClick(String pid, String commentUserId, int adapterPosition);

        void onCommentClick(long pid, long commentUserId, int adapterPosition, boolean isMore);
    }
}
