/*
 * Pages through teachers from TeacherListPresenter into a ChooseLessonExperAdapter inside a
 * BGARefreshLayout. The refresh, load-more and result callbacks all share currentPage and
 * isLoadMore. Page 1 replaces the list and later pages append; an empty page (applyResult) stops
 * further loading, and an error moves the page counter back. Tapping a row opens
 * ExpertDetailActivity with that teacher. Tapping its child view opens PutQuestionActivity, or
 * LoginActivity when no user is logged in.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.ChooseLessonExperAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.TeacherListContract;
import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.presenter.TeacherListPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 名师列表（发现 -> 名师）：分页的老师，点老师进专家详情，点"提问"向老师提问
 */
public class TeacherListAct extends BaseActivity<TeacherListPresenter, ExperListEntity>
        implements TeacherListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;
    @BindView(R.id.toolbar_public_title)
    TextView title;
    @BindView(R.id.toolbar_public_back)
    ImageView back;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;

    private ChooseLessonExperAdapter adapter;
    /**
     * The page most recently requested, starting at 1. It is raised before a load-more request and
     * lowered again when that page comes back empty or fails, so it tracks the last page actually
     * shown.
     */
    private int currentPage = 1;
    /**
     * 到底后不再加载更多，直到下拉刷新
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    public TeacherListPresenter getPresenter() {
        return new TeacherListPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.chooselesson_exper_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Starts again from page 1 and clears the end flag, the same as pull-to-refresh, but with
        // the loading view shown.
        showLoadingView();
        currentPage = 1;
        isLoadMore = false;
        mPresenter.getTeacherList(currentPage);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        title.setText("名师");
        chooselessonExperRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        chooselessonExperRefresh.setDelegate(this);
        chexperRec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseLessonExperAdapter(R.layout.item_choose_lesson_exper, new ArrayList<>(), this);
        chexperRec.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            ExperListEntity.EntityBean.ListBean teacher = adapter.getItem(position);
            // BaseQuickAdapter.getItem returns null for an out-of-range position, so a stale click
            // does nothing.
            if (teacher == null) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
            bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
            // The whole bean goes to the detail screen as a Serializable, along with its id and
            // isQuestion flag.
            bundle.putSerializable("teacherBean", teacher);
            startActivity(ExpertDetailActivity.class, bundle);
        });
        // 行内"提问"按钮
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ExperListEntity.EntityBean.ListBean teacher = adapter.getItem(position);
            if (teacher == null) return;
            // A localUserId equal to Constant.USERDEFAULTID counts as not logged in. In that case
            // the question flow goes to login with bundleHere instead.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
            startActivity(PutQuestionActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        mPresenter.getTeacherList(currentPage);
    }

    @Override
    public void showDataSuccess(ExperListEntity data) {
        // Only page 1 replaces the data. A later page, for example page 3, is appended after the
        // rows of pages 1 and 2.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        // The same callback serves both refresh and load-more, so both indicators are ended.
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    /**
     * 空页：第一页为空显示空状态，其后只是没有更多
     */
    @Override
    public void applyResult() {
        // Example: a load-more at page 3 returns empty. currentPage goes back from 3 to 2 and
        // isLoadMore becomes true, so further load-more returns false until a refresh or reload
        // resets it.
        isLoadMore = true;
        if (currentPage == 1) {
            adapter.setNewData(new ArrayList<>());
            showEmptyView("暂时还没有老师");
        } else {
            currentPage--;
        }
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        // The failed page is undone, so the next load-more asks for the same page again. Page 1 is
        // never lowered.
        if (currentPage > 1) {
            currentPage--;
        }
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
        // An error equal to the logout string resource is treated as an ended session and opens
        // the logout dialog instead of a toast.
        if (getResources().getString(R.string.logout).equals(error)) {
            showLogoutDialog();
        } else {
            showShortToast(error);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh always restarts at page 1 and re-enables loading more.
        currentPage = 1;
        isLoadMore = false;
        mPresenter.getTeacherList(currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            // Returning false tells BGARefreshLayout that no load was started.
            return false;
        }
        currentPage++;
        mPresenter.getTeacherList(currentPage);
        return true;
    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
