/*
 * Loads the user's Q&A earnings through MyAccountPresenter and shows the total, the withdrawable
 * amount and the full record list. Pull-to-refresh, reload and a finished transfer all repeat the
 * same requestMyAccountData call, whose reply lands in showDataSuccess or showDataError; both of
 * those end the refresh animation. The transfer button asks the presenter to move withdrawable
 * earnings into the account balance, and applyResult then reloads the figures.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.MyAccountContract;
import com.talrivel.saidi.entity.MyAccountDataEntity;
import com.talrivel.saidi.presenter.MyAccountPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.RefreshUtil;

/**
 * 问答收益：累计收益、可提现收益和收益记录；可提现的收益可转入账户余额
 */
public class QaGainsActivity extends BaseActivity<MyAccountPresenter, MyAccountDataEntity>
        implements MyAccountContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.gains_title_back)
    ImageView gainsTitleBack;
    @BindView(R.id.gains_list_refresh)
    BGARefreshLayout gainsListRefresh;
    @BindView(R.id.gains_list)
    RecyclerView gainsList;
    @BindView(R.id.all_gains)
    TextView allGains;
    @BindView(R.id.ready_cash)
    TextView readyCash;
    @BindView(R.id.cash_to_account)
    TextView cashToAccount;

    private MyAccountPresenter myAccountPresenter;
    private GainsAdapter gainsAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.gains_list_refresh);
    }

    @Override
    public MyAccountPresenter getPresenter() {
        // Kept in a field because initView attaches the view to it, so getPresenter must run
        // before initView.
        myAccountPresenter = new MyAccountPresenter();
        return myAccountPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_gains;
    }

    @Override
    protected void initView() {
        myAccountPresenter.attachView(this, this);
        gainsListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(false));
        gainsListRefresh.setDelegate(this);
        gainsList.setLayoutManager(new LinearLayoutManager(this));
        gainsAdapter = new GainsAdapter(R.layout.item_qa_gains);
        gainsList.setAdapter(gainsAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        myAccountPresenter.requestMyAccountData(String.valueOf(localUserId));
    }

    @Override
    public void showDataSuccess(MyAccountDataEntity entity) {
        allGains.setText("¥" + entity.getEntity().getAllGains());
        readyCash.setText("¥" + entity.getEntity().getReadyCash());
        // Replaces the whole list with the reply, so an empty list clears it.
        gainsAdapter.setNewData(entity.getEntity().getList());
        gainsListRefresh.endRefreshing();
    }

    /**
     * 收益已转入账户余额
     */
    @Override
    public void applyResult() {
        showShortToast("已转入账户余额");
        // Reloads so both amounts and the list show the state after the transfer.
        myAccountPresenter.requestMyAccountData(String.valueOf(localUserId));
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // Ending the refresh here too keeps a pull-to-refresh spinner from staying on after a
        // failed request.
        gainsListRefresh.endRefreshing();
    }

    @OnClick({R.id.gains_title_back, R.id.cash_to_account, R.id.my_account, R.id.gains_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gains_title_back:
                finish();
                break;
            case R.id.cash_to_account:
                // Sends the current user id as a string, as every request on this page does.
                myAccountPresenter.gainsToAccount(String.valueOf(localUserId));
                break;
            case R.id.my_account:
                //账户余额充值
                Bundle bundle = new Bundle();
                // A preset amount of 0 is passed to the recharge page.
                bundle.putDouble(Constant.RECHARGE_PRICE, 0);
                startActivity(RechargeActivity.class, bundle);
                break;
            case R.id.gains_info:
                new AlertDialog.Builder(this)
                        .setTitle("收益说明")
                        .setMessage(R.string.qa_gains_info)
                        .setPositiveButton("知道了", null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void reloadActivity() {
        showLoadingView();
        myAccountPresenter.requestMyAccountData(String.valueOf(localUserId));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        myAccountPresenter.requestMyAccountData(String.valueOf(localUserId));
    }

    /**
     * Returning false tells BGARefreshLayout not to start a load-more.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //收益记录一次取完
        return false;
    }

    /**
     * 一条收益记录：来源、时间、金额
     */
    static class GainsAdapter extends BaseQuickAdapter<MyAccountDataEntity.EntityBean.ListBean, BaseViewHolder> {

        GainsAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyAccountDataEntity.EntityBean.ListBean item) {
            // The amount is shown as it stands with a plus sign, so a price of 12.5 shows as
            // +12.5.
            helper.setText(R.id.gains_item_title, item.getTitle())
                    .setText(R.id.gains_item_date, item.getCreateTime())
                    .setText(R.id.gains_item_price, "+" + item.getPrice());
        }
    }
}
