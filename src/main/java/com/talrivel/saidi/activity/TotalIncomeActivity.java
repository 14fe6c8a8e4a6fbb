/*
 * Shows an agent's accumulated income as a header and a paged income list. The header holds total
 * income, order count, cycle count and settlement days, and the list sits under a pull-to-refresh
 * layout. Each onResume asks the presenter for the agent's income. showDataSuccess then fills the
 * header, resets currentPage to 1 and requests that page, and showIncomeList replaces or appends
 * rows depending on currentPage. Pull-down restarts at page 1, pull-up advances the page, and
 * showDataError rolls back a failed pull-up. The settlement button can request a settlement whose
 * result opens a SettlementDialog, and the billing button opens SettlementCenterActivity with the
 * agent id.
 */
package com.talrivel.saidi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.TotalIncomeCenterAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.TotalIncomeContract;
import com.talrivel.saidi.entity.AgentUserListBean;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.InComeListBean;
import com.talrivel.saidi.entity.InComeListEntity;
import com.talrivel.saidi.entity.SettlementIncomeEntity;
import com.talrivel.saidi.presenter.TotalIncomePresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;
import com.talrivel.saidi.widget.SettlementDialog;

import java.util.ArrayList;

/**
 * 累计收益界面
 */

public class TotalIncomeActivity extends BaseActivity<TotalIncomePresenter, BaseBean<AgentUserListBean.AgentUserBean>>
        implements TotalIncomeContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.total_income_price)
    TextView totalIncomePrice;
    @BindView(R.id.total_order_num)
    TextView totalOrderNum;
    @BindView(R.id.cumulative_billing_cycle)
    TextView cumulativeBillingCycle;
    @BindView(R.id.apply_settlement_btn)
    Button applySettlementBtn;
    @BindView(R.id.settlement_day)
    TextView settlementDay;
    @BindView(R.id.total_income_recyclerView)
    RecyclerView totalIncomeRecyclerView;
    @BindView(R.id.total_income_refresh)
    BGARefreshLayout totalIncomeRefresh;

    /**
     * Set by getPresenter and used by initView, onResume and reloadActivity. The header and list
     * callbacks issue their requests through mPresenter instead.
     */
    private TotalIncomePresenter totalIncomePresenter;
    /**
     * Starts as the AGENTID extra, or -1 when the extra is absent. showDataSuccess replaces it
     * with the entity id, and that id is what later list requests and the billing screen receive.
     */
    private int agentId;
    /**
     * Mirrors the entity's hasSettlement flag. The settlement click sends a request only while
     * this is true.
     */
    private boolean availabled;
    /**
     * While true, pull-up load-more is refused. applyResult sets it and a pull-down refresh clears
     * it.
     */
    private boolean isLoadMore;
    /**
     * The income list page, counted from 1. Page 1 replaces the adapter data and higher pages are
     * appended.
     */
    private int currentPage = 1;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;

    @Override
    public void applyResult() {
        // Blocks further load-more until the next pull-down, then stops any running refresh or
        // load-more animation.
        isLoadMore = true;
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.total_income_refresh);
    }

    @Override
    protected void reloadActivity() {
        totalIncomePresenter.queryAgentIncome();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earing;
    }

    @Override
    public TotalIncomePresenter getPresenter() {
        totalIncomePresenter = new TotalIncomePresenter(this);
        return totalIncomePresenter;
    }

    @Override
    protected void initView() {
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        // Registers this activity as the presenter's view, so the queries started later report
        // back through the show callbacks.
        totalIncomePresenter.attachView(this, this);
        //刷新控件的相关配置
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        totalIncomeRefresh.setRefreshViewHolder(refreshHolder);
        totalIncomeRefresh.setDelegate(this);
        totalIncomeRecyclerView.setHasFixedSize(true);
        totalIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(TotalIncomeActivity.this, OrientationHelper.VERTICAL, false));
        // Created only when absent, so the adapter always receives a non-null list.
        if (mIncomeDatas == null) {
            mIncomeDatas = new ArrayList<>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        totalIncomeRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }

    @Override
    protected void initData() {
        // Only the loading state is shown here; the first data request comes from onResume.
        showLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the header is reloaded each time, and the list
        // follows through showDataSuccess.
        totalIncomePresenter.queryAgentIncome();
    }

    @Override
    public void showDataSuccess(BaseBean<AgentUserListBean.AgentUserBean> data) {
        // The entity id overrides the intent extra, and paging and the billing screen use it from
        // here on.
        agentId = data.getEntity().getId();
        totalIncomePrice.setText("¥" + data.getEntity().getAgentIncome().getIncomeSumPrice());
        totalOrderNum.setText(data.getEntity().getAgentIncome().getOrderNum() + "");
        cumulativeBillingCycle.setText(data.getEntity().getAgentIncome().getCycleNum() + "");
        availabled = data.getEntity().isHasSettlement();
        // The button is orange when settlement is possible; otherwise it is gray with black text.
        if (availabled) {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
            applySettlementBtn.setTextColor(Color.BLACK);
        }
        settlementDay.setText(data.getEntity().getDays() + "");
        // Paging restarts here so the response replaces the list rather than appending to it.
        currentPage = 1;
        mPresenter.queryIncomeInfoList(agentId, currentPage);
    }

    @Override
    public void showIncomeList(BaseBean<InComeListBean> bean) {
        // Page 1 swaps in the new rows, and any later page is appended. For example, page 2 rows
        // follow the page 1 rows already shown.
        if (currentPage == 1) {
            totalIncomeCenterAdapter.setNewData(bean.getEntity().getList());
        } else {
            totalIncomeCenterAdapter.addData(bean.getEntity().getList());
        }
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity data) {
        SettlementDialog settlementDialog = new SettlementDialog();
        // Both dialog lines come from the settlement response: the amount follows the currency
        // sign, and the cycle number sits inside the period label.
        settlementDialog.setInfo("本次结算收益为：¥" + data.getEntity().getAmount(), "本次结算周期为：第" + data.getEntity().getCycleNum() + "期");
        settlementDialog.show(getSupportFragmentManager(), "SettlementDialog");
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
        // Undoes the page increment of a failed load-more. If page 3 fails, currentPage returns to
        // 2, so the next pull-up asks for page 3 again. A failed refresh leaves page 1 unchanged.
        if (totalIncomeRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @OnClick({R.id.income_back, R.id.apply_settlement_btn, R.id.settlement_blling_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_back:
                finish();
                break;
            case R.id.apply_settlement_btn:
                // An agent id of 0 ends the click early. Otherwise the request, which passes the
                // value 2, is sent only while availabled is true.
                if (agentId == 0) return;
                //申请结算
                if (availabled) mPresenter.settlementIncomeInfo(2);
                break;
            case R.id.settlement_blling_btn:
                if (agentId == 0) return;
                // The billing screen receives the current agentId under the same AGENTID key this
                // activity reads.
                Bundle bundles = new Bundle();
                bundles.putInt(Constant.AGENTID, agentId);
                startActivity(SettlementCenterActivity.class, bundles);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always restarts at page 1 and re-enables load-more.
        currentPage = 1;
        mPresenter.queryIncomeInfoList(agentId, currentPage);
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses the load-more. Otherwise the page is advanced before the
        // request, and showDataError steps it back if the request fails.
        if (isLoadMore) {
            return false;
        } else {
            ++currentPage;
            mPresenter.queryIncomeInfoList(agentId, currentPage);
        }
        return true;
    }
}
