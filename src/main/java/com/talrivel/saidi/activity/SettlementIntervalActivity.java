/*
 * Shows one settlement period: a summary (title, settled amount, order count) and its income
 * records page by page. reloadActivity fires two independent requests with the same settlementId.
 * The summary lands in showDataSuccess and a page of records in showSettlementListData. Load-more
 * asks only for the next page of records, while pull-to-refresh resets to page 1 and repeats both
 * requests.
 */
package com.talrivel.saidi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.TotalIncomeCenterAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SettlementIntervalContract;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.InComeListBean;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.SettlementIntervalPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;

/**
 * 一期结算的明细：本期结算金额、订单数和本期的收益明细（分页）
 */
public class SettlementIntervalActivity extends BaseActivity<SettlementIntervalPresenter, PublicEntity>
        implements SettlementIntervalContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private SettlementIntervalPresenter settlementIntervalPresenter;
    private BGARefreshLayout refreshLayout;
    private TotalIncomeCenterAdapter incomeAdapter;
    private String settlementId;
    private int currentPage = 1;
    /**
     * 取到最后一页后为 true，下拉刷新时清除
     */
    private boolean isLoadMore;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_interval_refresh);
    }

    @Override
    public SettlementIntervalPresenter getPresenter() {
        settlementIntervalPresenter = new SettlementIntervalPresenter(this);
        return settlementIntervalPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_interval;
    }

    @Override
    protected void initView() {
        // SettlementCenterActivity passes the id as an int. It is kept as a string because both
        // presenter calls take strings. A missing extra becomes "0".
        settlementId = String.valueOf(getIntent().getIntExtra(Constant.SETTLEMENTID, 0));
        settlementIntervalPresenter.attachView(this, this);
        findViewById(R.id.settlement_interval_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.settlement_interval_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView recyclerView = findViewById(R.id.settlement_interval_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first page of records fills it through setNewData.
        incomeAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, null);
        recyclerView.setAdapter(incomeAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        // The two requests are not chained, so the summary and the list can arrive in either
        // order, and each callback updates only its own views.
        settlementIntervalPresenter.findSettlementById(settlementId);
        settlementIntervalPresenter.settlementInfoList(settlementId, String.valueOf(currentPage));
    }

    /**
     * 本期结算信息
     */
    @Override
    public void showDataSuccess(PublicEntity entity) {
        ((TextView) findViewById(R.id.settlement_interval_title)).setText(entity.getMessage());
        ((TextView) findViewById(R.id.settlement_interval_amount)).setText("¥" + entity.getEntity().getAgentIncome().getIncomeSumPrice());
        ((TextView) findViewById(R.id.settlement_interval_orders)).setText(entity.getEntity().getAgentIncome().getOrderNum() + "笔订单");
    }

    @Override
    public void showSettlementListData(BaseBean<InComeListBean> data) {
        // Page 1 replaces the records; later pages are appended.
        if (currentPage == 1) {
            incomeAdapter.setNewData(data.getEntity().getList());
        } else {
            incomeAdapter.addData(data.getEntity().getList());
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
        showShortToast(error);
        // Only a failed load-more rolls the page back. For example, if page 3 fails, currentPage
        // returns to 2 and the next load-more asks for 3 again. Failures of the summary or of a
        // refresh leave the page unchanged.
        if (refreshLayout.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showEmptyView(String msg) {
        refreshLayout.endRefreshing();
        super.showEmptyView(msg);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        reloadActivity();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // Advanced before the request. showDataError undoes this if the request fails while
        // loading more.
        currentPage++;
        settlementIntervalPresenter.settlementInfoList(settlementId, String.valueOf(currentPage));
        return true;
    }
}
