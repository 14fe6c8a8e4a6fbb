/*
 * Shows a paged list of live courses, filtered by a subject kind and a sort order picked in
 * LiveListFilterDropMenu, which also owns the RecyclerView and the SwipeRefreshLayout. Requests go
 * through ClassRoomListPresenter and come back to showDataSuccess or setLiveListError; page 1
 * replaces the list and later pages append to it. The loadingMore and reloadPending flags stop a
 * refresh or filter change that comes in during a load-more from racing it. The first-page request
 * waits until the load-more answer arrives, and that answer is dropped. Kinds arrive as a
 * parent-to-children map and are flattened into sections for the menu.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.ClassroomLiveListAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.ClassRoomListContract;
import com.talrivel.saidi.entity.ClassRoomKindEntity;
import com.talrivel.saidi.entity.ClassRoomKindSection;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.presenter.ClassRoomListPresenter;
import com.talrivel.saidi.v2.coursedetail.ClassroomLiveDetailV2Activity;
import com.talrivel.saidi.widget.LiveListFilterDropMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播课堂-课程列表
 */
public class ClassroomLiveListActivity extends BaseActivity<ClassRoomListPresenter, LiveCourseListEntity> implements ClassRoomListContract.View {

    @BindView(R.id.list_filter_menu)
    LiveListFilterDropMenu listFilterMenu;

    private ClassroomLiveListAdapter listAdapter;
    /**
     * Page of the last list request, starting at 1; load-more raises it and a failed load-more
     * lowers it again.
     */
    private int currentPage = 1;
    /**
     * True from the load-more callback until its success or error response is handled.
     */
    private boolean loadingMore;
    /**
     * Set when a first-page load is asked for while a load-more is still outstanding.
     */
    private boolean reloadPending;
    /**
     * Kind filter sent with every request; the empty string matches the id of the leading "全部"
     * entry built in formatData.
     */
    private String subjectId = "";
    private int orderType;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_list;
    }

    @Override
    public ClassRoomListPresenter getPresenter() {
        return new ClassRoomListPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.list_filter_menu);
    }

    @Override
    protected void reloadActivity() {
        currentPage = 1;
        mPresenter.getLiveList(subjectId,orderType,currentPage);
        mPresenter.getKindList();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);

        RecyclerView listView = listFilterMenu.getListView();
        refreshLayout = listFilterMenu.getRefreshView();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ClassroomLiveListAdapter();
        listAdapter.setEmptyView(R.layout.classroom_live_list_empty_layout,listView);
        listView.setAdapter(listAdapter);
        // loadingMore is set before the page is raised, so the response can be told apart from a
        // first-page one; with page 2 shown, this asks for page 3.
        listAdapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            currentPage += 1;
            mPresenter.getLiveList(subjectId,orderType,currentPage);
        },listView);

        // Pull-to-refresh and both filter callbacks go through loadFirstPage so that they respect
        // an outstanding load-more.
        refreshLayout.setOnRefreshListener(() -> {
            loadFirstPage();
        });

        listFilterMenu.setOnFilterListener(new LiveListFilterDropMenu.OnFilterListener() {
            @Override
            public void onKindFilter(String kindId) {
                subjectId = kindId;
                loadFirstPage();
            }

            @Override
            public void onSortFilter(int sortType) {
                orderType = sortType;
                loadFirstPage();
            }
        });

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item is ignored; otherwise only the course id is passed on, under the key
            // "courseId".
            LiveCourseListEntity.EntityBean.ListBean bean = (LiveCourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (bean != null){
                int id = bean.getId();
                Bundle bundle = new Bundle();
                bundle.putInt("courseId",id);
                startActivity(ClassroomLiveDetailV2Activity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        mPresenter.getKindList();
        mPresenter.getLiveList(subjectId,orderType,currentPage);
    }

    /**
     * The page is reset before the early return so the deferred request asks for page 1. Example:
     * a load-more for page 3 is in flight and a kind is picked; currentPage becomes 1,
     * reloadPending is set and nothing is sent yet.
     */
    private void loadFirstPage() {
        currentPage = 1;
        if (loadingMore) {
            reloadPending = true;
            return;
        }
        mPresenter.getLiveList(subjectId,orderType,currentPage);
    }

    /**
     * Runs first in both response handlers. For a load-more response it clears loadingMore; if a
     * reload was deferred it also clears that, sends the page-1 request with the current filters
     * and returns true so the stale page is discarded. Every other case returns false and the
     * response is handled normally.
     */
    private boolean skipLoadMoreResponse() {
        if (!loadingMore) {
            return false;
        }
        loadingMore = false;
        if (!reloadPending) {
            return false;
        }
        reloadPending = false;
        mPresenter.getLiveList(subjectId,orderType,currentPage);
        return true;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(LiveCourseListEntity body) {
        if (skipLoadMoreResponse()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        boolean hasNextPage = body.getEntity().isHasNextPage();
        // Page 1 replaces the adapter data, so a refresh or filter change starts a fresh list;
        // later pages append.
        if (currentPage == 1){
            listAdapter.setNewData(body.getEntity().getList());
        }else {
            listAdapter.addData(body.getEntity().getList());
        }
        if (hasNextPage){
            listAdapter.loadMoreComplete();
        }else {
            listAdapter.loadMoreEnd();
        }

    }

    @Override
    public void showDataError(String erroy) {
        showShortToast(erroy);
    }

    @Override
    public void setLiveListError() {
        if (skipLoadMoreResponse()) {
            return;
        }
        // Rolls the page back so the next load-more asks for the same page again; a failed page 3
        // leaves currentPage at 2.
        currentPage --;
        refreshLayout.setRefreshing(false);
        listAdapter.loadMoreFail();
    }

    @Override
    public void setKindList(Map<String, List<ClassRoomKindEntity.EntityBean>> map) {
        listFilterMenu.setFilterData(formatData(map));
    }

    /**
     * Key "0" holds the top-level kinds, and each top-level id keys its children. The result
     * starts with a "全部" title and an entry with an empty id, then each top-level name followed by
     * its children as id-and-name entries; a top-level with no children gets only its title.
     * Example: {"0":[A with id "5"], "5":[B, C]} gives 全部, "", A, B, C.
     */
    private List<ClassRoomKindSection> formatData(Map<String, List<ClassRoomKindEntity.EntityBean>> map) {
        List<ClassRoomKindSection> list = new ArrayList<>();

        list.add(new ClassRoomKindSection(true,"全部"));
        list.add(new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean("","全部")));

        List<ClassRoomKindEntity.EntityBean> firstLevel = map.get("0");
        for (ClassRoomKindEntity.EntityBean bean : firstLevel) {
            list.add(new ClassRoomKindSection(true,bean.getSubjectName()));
            List<ClassRoomKindEntity.EntityBean> secondLevel = map.get(bean.getId());
            if (secondLevel == null || secondLevel.isEmpty()){
                continue;
            }
            for (ClassRoomKindEntity.EntityBean kindBean : secondLevel) {
                list.add(new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean(kindBean.getId(),kindBean.getSubjectName())));
            }
        }
        return list;
    }

    @OnClick(R.id.live_classroom_back)
    public void onViewClicked() {
        if (listFilterMenu.isVisibility()){
            listFilterMenu.closeMenu();
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(listFilterMenu.isVisibility()){
            listFilterMenu.closeMenu();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
