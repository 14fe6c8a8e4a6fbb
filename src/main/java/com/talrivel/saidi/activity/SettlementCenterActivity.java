/*
 * Lists the agent's past settlement periods page by page, with pull-to-refresh and load-more, and
 * opens SettlementIntervalActivity for a tapped period. Every fetch goes through reloadActivity,
 * which sends agentId and currentPage to the presenter. Results come back to showDataSuccess, the
 * end of the list to applyResult, and failures to showDataError. The account button opens
 * PreSettlementAccountActivity.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SettlementCenterContract;
import com.talrivel.saidi.entity.SettlementListEntity;
import com.talrivel.saidi.presenter.SettlementCenterPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;

/**
 * 结算中心：累计结算的各期（分页）
 */
public class SettlementCenterActivity extends BaseActivity<SettlementCenterPresenter, SettlementListEntity>
        implements SettlementCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private SettlementCenterPresenter settlementCenterPresenter;
    private BGARefreshLayout refreshLayout;
    private SettlementAdapter settlementAdapter;
    private int agentId;
    private int currentPage = 1;
    /**
     * 取到最后一页后为 true，下拉刷新时清除
     */
    private boolean isLoadMore;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_center_refresh);
    }

    @Override
    public SettlementCenterPresenter getPresenter() {
        settlementCenterPresenter = new SettlementCenterPresenter(this);
        return settlementCenterPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_center;
    }

    @Override
    protected void initView() {
        // A missing AGENTID extra becomes -1, which is still sent as the agent id.
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        settlementCenterPresenter.attachView(this, this);
        findViewById(R.id.settlement_center_back).setOnClickListener(v -> finish());
        findViewById(R.id.settlement_center_account).setOnClickListener(v -> startActivity(PreSettlementAccountActivity.class));
        refreshLayout = findViewById(R.id.settlement_center_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView recyclerView = findViewById(R.id.settlement_center_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        settlementAdapter = new SettlementAdapter(R.layout.item_settlement_center);
        // 点一期看这期的收益明细
        settlementAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the period id as an int under SETTLEMENTID, the key and type
            // SettlementIntervalActivity reads.
            bundle.putInt(Constant.SETTLEMENTID, settlementAdapter.getItem(position).getId());
            startActivity(SettlementIntervalActivity.class, bundle);
        });
        recyclerView.setAdapter(settlementAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        // The first load goes through the same path as retries, starting from page 1.
        reloadActivity();
    }

    @Override
    public void showDataSuccess(SettlementListEntity entity) {
        // Page 1 replaces the list; any later page is appended.
        if (currentPage == 1) {
            settlementAdapter.setNewData(entity.getEntity().getSettlementList());
        } else {
            settlementAdapter.addData(entity.getEntity().getSettlementList());
        }
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showContentView();
        showShortToast(error);
        // Undoes the increment made by load-more, so the failed page is asked for again. For
        // example, if page 3 fails, currentPage returns to 2 and the next load-more requests 3
        // again. Page 1 is never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showEmptyView(String msg) {
        // Stops the pull-to-refresh spinner before handing the empty state to BaseActivity.
        refreshLayout.endRefreshing();
        super.showEmptyView(msg);
    }

    @Override
    protected void reloadActivity() {
        // Both the agent id and the page number are sent as strings.
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        reloadActivity();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // After the last page, load-more is refused. Otherwise the page number is advanced before
        // the request, and showDataError rolls it back on failure.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        reloadActivity();
        return true;
    }

    /**
     * 一期结算：第几期、金额、结算时间
     */
    static class SettlementAdapter extends BaseQuickAdapter<SettlementListEntity.EntityBean.SettlementListBean, BaseViewHolder> {

        SettlementAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SettlementListEntity.EntityBean.SettlementListBean item) {
            helper.setText(R.id.settlement_item_cycle, "第" + item.getCycleNum() + "期")
                    .setText(R.id.settlement_item_amount, "¥" + item.getAmount())
                    .setText(R.id.settlement_item_date, item.getCreateTime());
        }
    }
}
