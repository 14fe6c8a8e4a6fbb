/*
 * Lists the user's past exams page by page inside a BGARefreshLayout, with pull-down refresh and
 * pull-up load-more. refresh() resets currentPage and noMore and asks the presenter for page 1.
 * Load-more raises currentPage first, and showDataSuccess replaces or appends rows depending on
 * whether currentPage is 1. Tapping a row opens its report by record id and exam type. Tapping the
 * row's again button asks the presenter to rebuild that exam, whose reply in showExam starts it.
 */
package com.talrivel.saidi.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamMyHistoryAdapter;
import com.talrivel.saidi.exam.contract.ExamMyHistoryContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saidi.exam.presenter.ExamMyHistoryPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试记录：分页列出做过的考试，点一条看报告，"再考一次"重做该试卷
 */
public class ExamMyHistoryActivity extends BaseActivity<ExamMyHistoryPresenter, ExamMyHistoryEntity> implements ExamMyHistoryContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout examHistoryRefresh;
    private ExamMyHistoryPresenter examMyHistoryPresenter;
    private ExamMyHistoryAdapter adapter;
    /**
     * 1-based page of the latest request. It is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Recomputed from the page count of each response. Once true, load-more is refused until
     * refresh() clears it.
     */
    private boolean noMore;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public ExamMyHistoryPresenter getPresenter() {
        examMyHistoryPresenter = new ExamMyHistoryPresenter(this);
        return examMyHistoryPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_my_history;
    }

    @Override
    protected void initView() {
        // Relies on getPresenter having stored the presenter before initView runs.
        examMyHistoryPresenter.attachView(this, this);
        findViewById(R.id.exam_history_back).setOnClickListener(v -> finish());
        examHistoryRefresh = findViewById(R.id.exam_history_refresh);
        RecyclerView examHistoryRecyclerView = findViewById(R.id.exam_history_recyclerView);
        examHistoryRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        examHistoryRefresh.setDelegate(this);
        examHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExamMyHistoryAdapter();
        // Shown while the adapter has no rows, for example when the first page comes back empty.
        adapter.setEmptyView(R.layout.empty_exam_list, examHistoryRecyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            ExamMyHistoryEntity.EntityBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_RECORD_ID, item.getId());
                bundle.putInt(Constant.EXAM_TYPE_KEY, item.getExamType());
                startActivity(ExamExerciseReportActivity.class, bundle);
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ExamMyHistoryEntity.EntityBean.ListBean item = adapter.getItem(position);
            // Only the again button restarts an exam, and child clicks on any other id are
            // ignored.
            if (item != null && view.getId() == R.id.exam_history_again) {
                examMyHistoryPresenter.startAgainExam(String.valueOf(item.getId()));
            }
        });
        examHistoryRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        currentPage = 1;
        noMore = false;
        examMyHistoryPresenter.getExamHistory(currentPage);
    }

    @Override
    public void showDataSuccess(ExamMyHistoryEntity entity) {
        // Both end calls run on every response, because the same handler serves refresh and
        // load-more.
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
        // A null list is treated as empty, so a refresh that returns nothing still clears the old
        // rows.
        List<ExamMyHistoryEntity.EntityBean.ListBean> list = entity.getEntity().getList() == null
                ? new ArrayList<>() : entity.getEntity().getList();
        // With pages = 3, noMore becomes true once page 3 is shown. A response with pages = 0 sets
        // it already at page 1.
        noMore = currentPage >= entity.getEntity().getPages();
        if (currentPage == 1) {
            adapter.setNewData(new ArrayList<>(list));
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void showDataError(String message) {
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
        // If loading page 2 fails, currentPage returns to 1 so the next pull asks for page 2
        // again. A failed refresh stays at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(message);
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        // The screen is not finished, so returning from the exam lands back on this list.
        ExamBeginAcitivity.start(this, entity.getEntity());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout not to enter the loading-more state, so no request goes
        // out once noMore is set.
        if (noMore) {
            return false;
        }
        currentPage++;
        examMyHistoryPresenter.getExamHistory(currentPage);
        return true;
    }
}
