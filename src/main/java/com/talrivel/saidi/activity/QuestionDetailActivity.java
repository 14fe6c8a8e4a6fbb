/*
 * Shows one question with its answers below it, pages through the answers with pull-to-refresh and
 * load-more, and lets the user like the question or post an answer. Each fetch goes through
 * QuestionDetailPresenter.getQuestionDetail with questionId and currentPage. A page of results
 * lands in showDataSuccess, the end of the list in applyResult, and failures in showDataError.
 * currentPage, isLoadMore and pageShown together decide which page the next fetch asks for. The
 * question fills a header view added to the answer adapter, and the bottom like/answer bar stays
 * hidden until a question arrives.
 */
package com.talrivel.saidi.activity;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.QuestionDetailContract;
import com.talrivel.saidi.entity.QuestionDetailEntity;
import com.talrivel.saidi.presenter.QuestionDetailPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.util.UriUtils;

/**
 * 问题详情：问题、回答列表（分页），底部可以点赞和回答
 */
public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter, QuestionDetailEntity>
        implements QuestionDetailContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.question_detail_back)
    ImageView questionDetailBack;
    @BindView(R.id.question_detail_like_img)
    ImageView questionDetailLikeImg;
    @BindView(R.id.question_detail_recyclerView)
    RecyclerView questionDetailRecyclerView;
    @BindView(R.id.question_detail_refresh)
    BGARefreshLayout questionDetailRefresh;
    @BindView(R.id.question_detail_commentNum)
    TextView questionDetailCommentNum;
    @BindView(R.id.question_detail_comment)
    LinearLayout questionDetailComment;
    @BindView(R.id.question_detail_islike)
    TextView questionDetailIslike;
    @BindView(R.id.question_detail_like)
    LinearLayout questionDetailLike;
    @BindView(R.id.question_detail_botoom_btn)
    LinearLayout questionDetailBotoomBtn;

    /**
     * Created and stored by getPresenter. initView and every later call dereference it, so
     * getPresenter has to run before initView.
     */
    private QuestionDetailPresenter questionDetailPresenter;
    private AnswerAdapter answerAdapter;
    private View headerView;
    private int questionId;
    /**
     * Page number sent with each detail request. When it is 1, the answer list is replaced instead
     * of appended.
     */
    private int currentPage = 1;
    /**
     * 取到最后一页后为 true，下拉刷新时清除
     */
    private boolean isLoadMore;
    /**
     * 当前页的回答已显示时为 true；加载更多只从已显示的页往后翻，失败的页下次再取
     */
    private boolean pageShown;
    /**
     * praise and praiseNum mirror the question's like state. They are overwritten on every load
     * that carries a question and bumped locally after a like succeeds.
     */
    private boolean praise;
    private int praiseNum;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.question_detail_refresh);
    }

    @Override
    public QuestionDetailPresenter getPresenter() {
        questionDetailPresenter = new QuestionDetailPresenter(this);
        return questionDetailPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initView() {
        questionDetailPresenter.attachView(this, this);
        // A missing extra falls back to Constant.QUESTIONID_DEFAULT, which is then sent as-is to
        // the presenter.
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, Constant.QUESTIONID_DEFAULT);
        questionDetailRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        questionDetailRefresh.setDelegate(this);
        questionDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        answerAdapter = new AnswerAdapter(R.layout.item_question_answer);
        // Inflated against the RecyclerView with attachToRoot false, so it gets list layout params
        // but is attached only through addHeaderView. showDataSuccess later fills its views by id.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_question_detail, questionDetailRecyclerView, false);
        answerAdapter.addHeaderView(headerView);
        questionDetailRecyclerView.setAdapter(answerAdapter);
        //问题加载出来之前不显示底部按钮
        questionDetailBotoomBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        showLoadingView();
        questionDetailPresenter.getQuestionDetail(questionId, currentPage);
    }

    @Override
    public void showDataSuccess(QuestionDetailEntity entity) {
        QuestionDetailEntity.EntityBean.QuestionBean question = entity.getEntity().getQuestion();
        // A response without a question leaves the header, reply count, like state and bottom bar
        // as they were, and only updates the answer list.
        if (question != null) {
            if (question.getUser() != null) {
                ((SimpleDraweeView) headerView.findViewById(R.id.question_header_avatar))
                        .setImageURI(UriUtils.getUri(Constant.ONLINEPIC, question.getUser().getAvatar()));
                ((TextView) headerView.findViewById(R.id.question_header_name)).setText(question.getUser().getNickname());
            }
            ((TextView) headerView.findViewById(R.id.question_header_time)).setText(question.getCreateTime());
            ((TextView) headerView.findViewById(R.id.question_header_content)).setText(question.getContent());
            questionDetailCommentNum.setText(String.valueOf(question.getReplyCount()));
            praise = question.isPraise();
            praiseNum = question.getPraiseNum();
            showPraise();
            questionDetailBotoomBtn.setVisibility(View.VISIBLE);
        }
        // Page 1 (first load, pull-to-refresh, or reload after answering) replaces the list. Later
        // pages are appended; for example, page 2's answers go below page 1's.
        if (currentPage == 1) {
            answerAdapter.setNewData(entity.getEntity().getList());
        } else {
            answerAdapter.addData(entity.getEntity().getList());
        }
        // Marks this page as shown, so the next load-more advances to the following page.
        pageShown = true;
        // Both animations are ended because the same callback serves pull-to-refresh and
        // load-more.
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    private void showPraise() {
        questionDetailLikeImg.setImageResource(praise ? R.drawable.question_like_on : R.drawable.question_like_off);
        questionDetailIslike.setText((praise ? "已赞 " : "点赞 ") + praiseNum);
    }

    @Override
    public void showPraiseSuccess() {
        praise = true;
        // Counts up locally instead of refetching; for example, 5 likes becomes "已赞 6". Only a tap
        // made while praise is false leads here.
        praiseNum++;
        showPraise();
    }

    @Override
    public void showCommentSuccess() {
        showShortToast("回答成功");
        // Reloads from page 1 so the new answer and the updated counts appear. isLoadMore is
        // cleared because the list may now have more pages.
        currentPage = 1;
        isLoadMore = false;
        questionDetailPresenter.getQuestionDetail(questionId, currentPage);
    }

    @Override
    public void applyResult() {
        // Reached when the requested page is past the end. Further load-more requests are refused
        // until a pull-to-refresh clears the flag.
        isLoadMore = true;
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        // pageShown stays false here, so a failed load-more page is requested again instead of
        // being skipped.
        showShortToast(error);
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    @OnClick({R.id.question_detail_back, R.id.question_detail_comment, R.id.question_detail_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_detail_back:
                finish();
                break;
            case R.id.question_detail_comment:
                showCommentDialog();
                break;
            case R.id.question_detail_like:
                // Repeated likes are stopped locally. praise comes from the server on load and is
                // set true by showPraiseSuccess.
                if (praise) {
                    showShortToast("已经赞过了");
                } else {
                    questionDetailPresenter.praiseQuestion(questionId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 输入回答内容后提交
     */
    private void showCommentDialog() {
        final EditText editText = new EditText(this);
        editText.setHint("请输入回答内容");
        new AlertDialog.Builder(this)
                .setTitle("回答")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    // The text is trimmed, so input of only spaces counts as empty and is not
                    // sent. The dialog closes either way.
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showShortToast("请输入回答内容");
                    } else {
                        questionDetailPresenter.commentQuestion(questionId, content);
                    }
                })
                .show();
    }

    @Override
    protected void reloadActivity() {
        // Retries with the current page rather than page 1.
        showLoadingView();
        questionDetailPresenter.getQuestionDetail(questionId, currentPage);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        questionDetailPresenter.getQuestionDetail(questionId, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // For example, page 1 is shown, so the first load-more asks for page 2. If page 2 fails,
        // pageShown is still false, and the next load-more asks for page 2 again instead of page
        // 3.
        if (pageShown) {
            currentPage++;
        }
        pageShown = false;
        questionDetailPresenter.getQuestionDetail(questionId, currentPage);
        // Returning true tells BGARefreshLayout a load is under way. After the last page, the
        // method returns false instead.
        return true;
    }

    /**
     * 一条回答：头像、昵称、时间、内容（HTML）
     */
    static class AnswerAdapter extends BaseQuickAdapter<QuestionDetailEntity.EntityBean.AnswerBean, BaseViewHolder> {

        AnswerAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionDetailEntity.EntityBean.AnswerBean item) {
            // Rows are recycled, so a null user explicitly clears the avatar and name instead of
            // leaving the previous row's values.
            if (item.getUser() != null) {
                SimpleDraweeView avatar = helper.getView(R.id.answer_user_avatar);
                avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUser().getAvatar()));
                helper.setText(R.id.answer_user_name, item.getUser().getNickname());
            } else {
                ((SimpleDraweeView) helper.getView(R.id.answer_user_avatar)).setImageURI((Uri) null);
                helper.setText(R.id.answer_user_name, "");
            }
            // Answer content is rendered as HTML. Null content becomes an empty string before
            // Html.fromHtml.
            helper.setText(R.id.answer_time, item.getCreateTime())
                    .setText(R.id.answer_content, Html.fromHtml(item.getContent() == null ? "" : item.getContent()));
        }
    }
}
