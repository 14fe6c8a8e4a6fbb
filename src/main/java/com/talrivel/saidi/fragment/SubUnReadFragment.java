/*
 * Lists the user's course subscriptions page by page through SubPresenter, with pull-to-refresh,
 * load-more and an optional course-name filter. currentPager and courseName are the shared state:
 * refresh and search reset the page to 1, load-more advances it, and every request goes through
 * loadData with the current values. onShowSubListSuc replaces the list for page 1 and appends for
 * later pages, and a failure undoes the page advance. Tapping an item opens the course detail
 * page.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.SubUnSubAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.SubContract;
import com.talrivel.saidi.entity.Content;
import com.talrivel.saidi.entity.SubListEntity;
import com.talrivel.saidi.presenter.SubPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程订阅（已读 / 未读），可按课程名搜索
 */
public class SubUnReadFragment extends BaseFragment<SubPresenter, SubListEntity> implements SubContract.View {

    private RecyclerView rvSub;
    private SwipeRefreshLayout refreshLayout;

    private SubPresenter subPresenter;
    private SubUnSubAdapter adapter;
    /**
     * Pages start at 1. Page 1 means the list is replaced, and any higher page means the results
     * are appended.
     */
    private int currentPager = 1;
    /**
     * 搜索的课程名，null 为不筛选
     */
    private String courseName;

    public static SubUnReadFragment newInstance() {
        Bundle bundle = new Bundle();
        SubUnReadFragment fragment = new SubUnReadFragment();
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
        rvSub = rootView.findViewById(R.id.sub_rv);
        refreshLayout = rootView.findViewById(R.id.sub_refresh);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        rvSub.setHasFixedSize(true);
        rvSub.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SubUnSubAdapter(R.layout.item_sub_un_read);
        rvSub.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, i) -> {
            SubListEntity.EntityBean.ListBean item = (SubListEntity.EntityBean.ListBean) adapter.getItem(i);
            if (item == null) return;
            //进入课程详情
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, item.getCourseId());
            bundle.putString(Constant.COURSE_NAME, item.getCourseName());
            // Without an image map, the detail page gets no image key.
            if (item.getImageMap() != null) {
                bundle.putString(Constant.COURSE_IMG_KEY, item.getImageMap().getMobileUrlMap().getLarge());
            }
            startActivity(CourseDetailV2Activity.class, bundle);
        });
        refreshLayout.setOnRefreshListener(() -> {
            currentPager = 1;
            loadData();
        });
        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request, and onShowSubFailure steps it back if the
            // request fails.
            currentPager++;
            loadData();
        }, rvSub);
    }

    @Override
    protected void initData(Bundle bundle) {
        // subPresenter is assigned in getPresenter, which must have run before this point.
        subPresenter.attachView(this, getActivity());
        loadData();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public SubPresenter getPresenter() {
        subPresenter = new SubPresenter(getActivity());
        return subPresenter;
    }

    /**
     * 我的订阅页搜索框提交的课程名（粘性事件），从第一页重新加载
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSearchContent(Content content) {
        // Only search events are handled, and each one restarts from page 1 with the new name.
        // Because the subscription is sticky, the last posted Content is also delivered when the
        // fragment registers.
        if (Constant.SEARCH_CONTENT.equals(content.getType())) {
            courseName = content.getContent();
            currentPager = 1;
            loadData();
        }
    }

    @Override
    public void onShowSubListSuc(SubListEntity entity) {
        refreshLayout.setRefreshing(false);
        if (entity != null && entity.getEntity() != null) {
            if (currentPager == 1) {
                adapter.setNewData(entity.getEntity().getList());
            } else {
                adapter.addData(entity.getEntity().getList());
            }
            // hasNextPage decides whether load-more stays active or ends.
            if (entity.getEntity().isHasNextPage()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // The empty view is set after every reply, including one with a null entity, so it shows
        // whenever the adapter ends up with no items.
        adapter.setEmptyView(R.layout.empty_list_view, rvSub);
    }

    @Override
    public void onShowSubFailure(String message) {
        refreshLayout.setRefreshing(false);
        // For example, after pages 1 and 2, a failed request for page 3 sets currentPager back to
        // 2, so the next load-more asks for page 3 again. A failed first page stays at 1.
        if (currentPager > 1) currentPager--;
        adapter.loadMoreFail();
        ToastUtil.show(message, 200);
    }

    private void loadData() {
        // The refresh spinner is shown only for first-page loads; later pages rely on the
        // adapter's load-more instead.
        if (currentPager == 1) refreshLayout.setRefreshing(true);
        subPresenter.onGetSubList(3, courseName, currentPager);
    }
}
