/*
 * Shows a paged, pull-to-refresh list of subscriptions loaded through SubPresenter. currentPager
 * holds the page being requested: refresh resets it to 1, load-more increments it, and a failure
 * steps it back. loadData asks the presenter for that page. Results return through
 * onShowSubListSuc or onShowSubFailure, which replace or append rows and set the adapter's
 * load-more state. Tapping a row opens the course list for its first course type.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.CourseListActivity;
import com.talrivel.saidi.adapter.SubReadAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.SubContract;
import com.talrivel.saidi.entity.SubListEntity;
import com.talrivel.saidi.presenter.SubPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ToastUtil;

/**
 * 专业订阅
 */

public class SubReadFragment extends BaseFragment<SubPresenter, SubListEntity> implements SubContract.View {
    private static final String TAG = "SubReadFragment";
    @BindView(R.id.sub_rv)
    RecyclerView rvSub;
    @BindView(R.id.sub_refresh)
    SwipeRefreshLayout refreshLayout;

    private SubPresenter subPresenter;
    private SubReadAdapter adapter;
    /**
     * Starts at 1 and never goes below 1; onShowSubListSuc compares it with 1 to choose between
     * replacing and appending rows.
     */
    private int currentPager = 1;

    public static SubReadFragment newInstance() {

        Bundle bundle = new Bundle();
        SubReadFragment fragment = new SubReadFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_read;
    }

    @Override
    protected int injectTarget() {
        return R.id.sub_refresh;
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        rvSub.setHasFixedSize(true);
        rvSub.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SubReadAdapter(R.layout.item_sub_read);
        rvSub.setAdapter(adapter);

        // Only the first entry of the course-type list is used; a null course type or an empty
        // list shows a toast instead of navigating.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            SubListEntity.EntityBean.ListBean item = (SubListEntity.EntityBean.ListBean) adapter.getItem(i);
            if (item == null) return;
            //进入课程列表
            if (item.getCourseCtype() != null && item.getCourseCtype().getEntity().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, item.getCourseCtype().getEntity().get(0).getId());
                bundle.putString(Constant.COURSE_NAME, item.getCourseCtype().getEntity().get(0).getCourseCtypeName());
                startActivity(CourseListActivity.class, bundle);
            } else {
                ToastUtil.show("没有课程", 200);
            }
        });
        refreshLayout.setOnRefreshListener(() -> {
            currentPager = 1;
            loadData();
        });
        adapter.setOnLoadMoreListener(() -> {
            currentPager++;
            loadData();
        }, rvSub);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Relies on getPresenter having already assigned subPresenter; if it has not run, this
        // call throws NullPointerException.
        subPresenter.attachView(this, getActivity());
        loadData();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public SubPresenter getPresenter() {
        // Each call builds a new presenter and overwrites the field, so the view must be attached
        // to the latest one.
        subPresenter = new SubPresenter(getActivity());
        return subPresenter;
    }

    @Override
    public void onShowSubListSuc(SubListEntity entity) {
        refreshLayout.setRefreshing(false);
        // A null entity or payload leaves the rows and load-more state untouched; only the spinner
        // stops and the empty view is set.
        if (entity != null && entity.getEntity() != null) {
            if (currentPager == 1) {
                adapter.setNewData(entity.getEntity().getList());
            } else {
                adapter.addData(entity.getEntity().getList());
            }
            // hasNextPage keeps load-more enabled; otherwise loadMoreEnd marks the list as
            // finished.
            if (entity.getEntity().isHasNextPage()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        adapter.setEmptyView(R.layout.empty_list_view, rvSub);
    }

    @Override
    public void onShowSubFailure(String message) {
        refreshLayout.setRefreshing(false);
        // Steps back a failed load-more page so the next try requests it again; for example, a
        // failure on page 3 resets currentPager to 2, and the next load-more raises it back to 3.
        if (currentPager > 1) currentPager--;
        adapter.loadMoreFail();
        ToastUtil.show(message, 200);
    }

    private void loadData() {
        // The refresh spinner appears only for page 1; later pages rely on the adapter's load-more
        // footer.
        if (currentPager == 1) refreshLayout.setRefreshing(true);
        // Requests the list with first argument 1, while SubTeachFragment passes 2 for its own
        // list.
        subPresenter.onGetSubList(1, null, currentPager);
    }
}
