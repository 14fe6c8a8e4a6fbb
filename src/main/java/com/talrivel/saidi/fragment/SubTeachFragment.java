/*
 * Shows a paged, pull-to-refresh list of subscribed experts. Paging works as in SubReadFragment:
 * refresh, load-more and failure reset, increment or step back currentPager, and loadData requests
 * that page from SubPresenter with list type 2. Tapping a row copies the teacher's details into an
 * ExperListEntity bean and opens ExpertDetailActivity with it.
 */
package com.talrivel.saidi.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.ExpertDetailActivity;
import com.talrivel.saidi.adapter.SubTeachAdapter;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.SubContract;
import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.entity.SubListEntity;
import com.talrivel.saidi.presenter.SubPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ToastUtil;

/**
 * 专家订阅
 */

public class SubTeachFragment extends BaseFragment<SubPresenter, SubListEntity> implements SubContract.View {

    private static final String TAG = "TeachFragment";
    @BindView(R.id.sub_rv)
    RecyclerView rvSub;
    @BindView(R.id.sub_refresh)
    SwipeRefreshLayout refreshLayout;

    private SubPresenter subPresenter;
    private SubTeachAdapter adapter;
    /**
     * Same paging counter as SubReadFragment: starts at 1, never goes below 1, and decides between
     * replacing and appending rows.
     */
    private int currentPager = 1;

    public static SubTeachFragment newInstance() {
        Bundle bundle = new Bundle();
        SubTeachFragment fragment = new SubTeachFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_teach;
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
        adapter = new SubTeachAdapter(R.layout.item_sub_teach);
        rvSub.setAdapter(adapter);

        // Rows whose sysTeacher is null do nothing when tapped.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            SubListEntity.EntityBean.ListBean item = (SubListEntity.EntityBean.ListBean) adapter.getItem(i);
            if (item == null) return;
            //进入专家详情
            SubListEntity.EntityBean.ListBean.sysTeacherBean sysTeacher = item.getSysTeacher();
            ExperListEntity.EntityBean.ListBean.ImageMapBean bean = new ExperListEntity.EntityBean.ListBean.ImageMapBean();
            if (sysTeacher != null) {
                ExperListEntity.EntityBean.ListBean bean1 = new ExperListEntity.EntityBean.ListBean();
                ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean bean2 = new ExperListEntity.EntityBean.ListBean.ImageMapBean.MobileUrlMapBean();
                // The large image URL becomes an empty string when the teacher has no image map,
                // so the copied bean always carries a MobileUrlMap object.
                String large = sysTeacher.getImageMap() != null ? sysTeacher.getImageMap().getMobileUrlMap().getLarge() : "";
                bean2.setLarge(large);
                bean.setMobileUrlMap(bean2);
                bean1.setImageMap(bean);
                bean1.setTeacherName(sysTeacher.getTeacherName());
                bean1.setDepict(sysTeacher.getDepict());
                bean1.setUserNum(sysTeacher.getUserNum());
                bean1.setQuestionNum(sysTeacher.getQuestionNum());
                Bundle bundle = new Bundle();
                // The detail screen receives the copied bean under "teacherBean", plus the teacher
                // id and its isQuestion value as separate extras.
                bundle.putSerializable("teacherBean", bean1);
                bundle.putInt(Constant.TEACHERID_KEY, sysTeacher.getId());
                bundle.putInt(Constant.IS_QUESTION, sysTeacher.getIsQuestion());
                startActivity(ExpertDetailActivity.class, bundle);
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
    protected void doRetry() {

    }

    @Override
    public SubPresenter getPresenter() {
        // Each call builds a new presenter and overwrites the field, so initData attaches the view
        // to the latest one.
        subPresenter = new SubPresenter(getActivity());
        return subPresenter;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Relies on getPresenter having already assigned subPresenter; if it has not run, this
        // call throws NullPointerException.
        subPresenter.attachView(this, getActivity());
        loadData();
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
        // Steps back a failed load-more page so the next try asks for it again; for example, page
        // 4 fails, the counter returns to 3, and the next load-more requests 4 once more.
        if (currentPager > 1) currentPager--;
        adapter.loadMoreFail();
        ToastUtil.show(message, 200);
    }

    private void loadData() {
        // The refresh spinner appears only for page 1; later pages use the adapter's load-more
        // footer.
        if (currentPager == 1) refreshLayout.setRefreshing(true);
        // List type 2 separates this request from SubReadFragment's, which passes 1.
        subPresenter.onGetSubList(2, null, currentPager);
    }
}
