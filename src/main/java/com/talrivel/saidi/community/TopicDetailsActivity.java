/*
 * Shows one topic and its paged comments. The topic is drawn into a header view above the comment
 * list and filled by showTopicDetail. Comment pages arrive through showDataSuccess, and both
 * requests start together on entry and on reload. Comments, replies and the reply-list dialog all
 * lead into showCommentDialog, whose send button posts through the presenter; a successful post
 * reloads the comments from page 1. Paging state lives in currentPage, isPageLoading and
 * isLoadMore, which the refresh callbacks, applyResult and showDataError keep consistent.
 */
package com.talrivel.saidi.community;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.AllReplayAdapter;
import com.talrivel.saidi.adapter.TopicDetailsListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.TopicDetailsContract;
import com.talrivel.saidi.entity.AllReplyEntity;
import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.entity.TopicDetailsEntity;
import com.talrivel.saidi.presenter.TopicDetailsPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.UriUtils;
import com.talrivel.saidi.widget.ReportPop;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 话题详情：话题内容、评论列表（分页），可以评论话题、回复评论、查看一条评论的全部回复、举报话题
 */
public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter, TopicDetailsEntity>
        implements TopicDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private TopicDetailsPresenter topicDetailsPresenter;
    private BGARefreshLayout refreshLayout;
    private TopicDetailsListAdapter commentAdapter;
    private View headerView;
    private String topicId;
    /**
     * The comment page last requested; a failed load-more decrements it.
     */
    private int currentPage = 1;
    /**
     * 正在请求下一页评论时为 true
     */
    private boolean isPageLoading;
    /**
     * 取到最后一页后为 true，下拉刷新时清除
     */
    private boolean isLoadMore;
    /**
     * 正在查看全部回复的评论 id
     */
    private String replyCommentId;
    /**
     * Created anew on each report click and dismissed by showReportSuccess.
     */
    private ReportPop reportPop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.topic_details_refresh);
    }

    @Override
    public TopicDetailsPresenter getPresenter() {
        // Each call builds a new presenter and stores it; initView attaches the one held in the
        // field.
        topicDetailsPresenter = new TopicDetailsPresenter(this);
        return topicDetailsPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected void initView() {
        // topicDetailsPresenter is assigned in getPresenter, so that method must run before
        // initView.
        topicDetailsPresenter.attachView(this, this);
        topicId = getIntent().getStringExtra(Constant.TOPIC_ID);
        findViewById(R.id.topic_details_back).setOnClickListener(v -> finish());
        findViewById(R.id.topic_details_comment_btn).setOnClickListener(v -> showCommentDialog(null));
        findViewById(R.id.topic_details_report).setOnClickListener(v -> {
            reportPop = new ReportPop(this);
            // The report type and text chosen in the popup are sent together with the current
            // topicId.
            reportPop.setOnReportClickListener((type, content) -> topicDetailsPresenter.addReport(topicId, type, content));
            reportPop.showPopupWindow();
        });
        refreshLayout = findViewById(R.id.topic_details_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView recyclerView = findViewById(R.id.topic_details_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new TopicDetailsListAdapter(R.layout.item_topic_details_comment, this);
        // The header reuses the topic list row layout, so the ids looked up in showTopicDetail
        // come from item_topic_list.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_topic_list, recyclerView, false);
        commentAdapter.addHeaderView(headerView);
        commentAdapter.setOnReplyClickListener(new TopicDetailsListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String pid, String commentUserId, int adapterPosition) {
                // The reply button always opens a reply to pid; commentUserId and adapterPosition
                // are not used here.
                showCommentDialog(pid);
            }

            @Override
            public void onCommentClick(long pid, long commentUserId, int adapterPosition, boolean isMore) {
                // isMore fetches every reply to that comment and remembers its id, so the
                // reply-list dialog can reply to the same comment; without isMore a reply dialog
                // opens directly.
                if (isMore) {
                    replyCommentId = String.valueOf(pid);
                    topicDetailsPresenter.getReplyList(replyCommentId);
                } else {
                    showCommentDialog(String.valueOf(pid));
                }
            }
        });
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        topicDetailsPresenter.getTopicDetail(topicId);
        // The topic detail and the first comment page are requested together, and their results
        // arrive through separate callbacks.
        topicDetailsPresenter.getTopicCommentList(topicId, currentPage);
    }

    @Override
    public void showTopicDetail(ClassTopicListEntity.EntityBean.ListBean topic) {
        // Without a creator the avatar and nickname keep whatever the layout already shows.
        if (topic.getCreateUser() != null) {
            ((SimpleDraweeView) headerView.findViewById(R.id.topic_user_icon))
                    .setImageURI(UriUtils.getUri(Constant.ONLINEPIC, topic.getCreateUser().getAvatar()));
            ((TextView) headerView.findViewById(R.id.topic_user_name)).setText(topic.getCreateUser().getNickname());
        }
        ((TextView) headerView.findViewById(R.id.topic_put_time)).setText(topic.getCreateTime());
        ((TextView) headerView.findViewById(R.id.topic_title)).setText(topic.getTitle());
        ((TextView) headerView.findViewById(R.id.topic_content)).setText(Html.fromHtml(topic.getContent() == null ? "" : topic.getContent()));
        ArrayList<String> pics = new ArrayList<>();
        // Example: "a.jpg,b.jpg" gives two pictures; for null or empty input an empty list is
        // passed to the grid.
        if (!TextUtils.isEmpty(topic.getTopicImages())) {
            pics.addAll(Arrays.asList(topic.getTopicImages().split(",")));
        }
        ((BGANinePhotoLayout) headerView.findViewById(R.id.topic_pic)).setData(pics);
    }

    @Override
    public void showDataSuccess(TopicDetailsEntity entity) {
        // Page 1 replaces the comments, so a refresh or a reload after posting drops the old rows;
        // later pages are appended.
        if (currentPage == 1) {
            commentAdapter.setNewData(entity.getEntity().getList());
        } else {
            commentAdapter.addData(entity.getEntity().getList());
        }
        // Clearing isPageLoading here keeps a later error from rolling back a page that did load.
        isPageLoading = false;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showCommentSuccess() {
        showShortToast("评论成功");
        // Reloading from page 1 with isLoadMore cleared shows the new comment and allows load-more
        // again.
        currentPage = 1;
        isLoadMore = false;
        topicDetailsPresenter.getTopicCommentList(topicId, currentPage);
    }

    @Override
    public void showReplyList(AllReplyEntity entity) {
        // The reply list is built in code and placed into the dialog as its content view.
        RecyclerView replyList = new RecyclerView(this);
        replyList.setLayoutManager(new LinearLayoutManager(this));
        AllReplayAdapter replayAdapter = new AllReplayAdapter(R.layout.item_all_reply, entity.getEntity().getList());
        // The dialog reference is final, so the nickname listener below can dismiss it before
        // opening the reply box.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("全部回复")
                .setView(replyList)
                .setPositiveButton("回复", (d, which) -> showCommentDialog(replyCommentId))
                .setNegativeButton("关闭", null)
                .create();
        // 点名字也是回复这条评论
        replayAdapter.setOnNickNameClickListener(new AllReplayAdapter.OnNickNameClickListener() {
            @Override
            public void onNickNameClick(String nickName, int userId) {
                // Both nickname taps reply to replyCommentId, the comment whose replies are shown,
                // not to the tapped user.
                dialog.dismiss();
                showCommentDialog(replyCommentId);
            }

            @Override
            public void onToNickNameClick(String toNickName, int toUserId) {
                dialog.dismiss();
                showCommentDialog(replyCommentId);
            }
        });
        replyList.setAdapter(replayAdapter);
        dialog.show();
    }

    /**
     * pid 为 null 时评论话题，否则回复该评论
     */
    private void showCommentDialog(final String pid) {
        final EditText editText = new EditText(this);
        editText.setHint(pid == null ? "写评论..." : "写回复...");
        new AlertDialog.Builder(this)
                .setTitle(pid == null ? "评论" : "回复")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    String content = editText.getText().toString().trim();
                    // Input made only of whitespace trims to empty and only shows a hint; the
                    // AlertDialog button closes the dialog either way.
                    if (TextUtils.isEmpty(content)) {
                        showShortToast("请输入内容");
                    } else {
                        // A null pid posts a comment on the topic; a comment id posts a reply to
                        // that comment.
                        topicDetailsPresenter.addTopicComment(topicId, pid, content);
                    }
                })
                .show();
    }

    @Override
    public void showReportSuccess(String message) {
        showShortToast(TextUtils.isEmpty(message) ? "举报成功" : message);
        // reportPop is the popup created by the most recent report click.
        reportPop.dismiss();
    }

    @Override
    public void applyResult() {
        // Setting isLoadMore makes later load-more calls return false until a refresh or a new
        // comment clears it.
        isLoadMore = true;
        isPageLoading = false;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Example: load-more requests page 3 and it fails, so currentPage returns to 2 and the
        // next load-more asks for page 3 again. A failed page 1 or a failed request that is not
        // paging changes nothing.
        if (isPageLoading && currentPage > 1) {
            currentPage--;
        }
        isPageLoading = false;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    protected void reloadActivity() {
        showLoadingView();
        // Restarts both requests from page 1, as on entry.
        currentPage = 1;
        topicDetailsPresenter.getTopicDetail(topicId);
        topicDetailsPresenter.getTopicCommentList(topicId, currentPage);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        topicDetailsPresenter.getTopicCommentList(topicId, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request and isPageLoading marks it, so showDataError can
        // undo the increment.
        currentPage++;
        isPageLoading = true;
        topicDetailsPresenter.getTopicCommentList(topicId, currentPage);
        return true;
    }
}
