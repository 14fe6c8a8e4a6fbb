/*
 * Settles income to one payout account passed in by the caller. It shows the account type and
 * name, fetches how much income the agent can settle, and on the apply button asks the presenter
 * to settle for that account type. The available amount arrives in showDataSuccess and the
 * settlement result in showSettlementDataSuccess, which opens a popup whose button closes both the
 * popup and this screen. Errors from either request show a toast over the content view.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SettlementAccountContract;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.SettlementIncomeEntity;
import com.talrivel.saidi.presenter.SettlementAccountPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.widget.SettlementAccountPop;

/**
 * 用选定的收款账号结算：显示账号和可结算收益，申请结算后弹出本期结算结果
 */
public class SettlementAccountActivity extends BaseActivity<SettlementAccountPresenter, BaseBean> implements SettlementAccountContract.View {

    private SettlementAccountPresenter settlementAccountPresenter;
    private TextView availableIncomeTv;
    private int agentId;
    /**
     * 1 支付宝，2 微信
     */
    private int accountType;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_account_state_view);
    }

    @Override
    public SettlementAccountPresenter getPresenter() {
        settlementAccountPresenter = new SettlementAccountPresenter(this);
        return settlementAccountPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    protected void initView() {
        settlementAccountPresenter.attachView(this, this);
        availableIncomeTv = findViewById(R.id.settlement_available_income);
        findViewById(R.id.settlement_back).setOnClickListener(v -> finish());
        // The listener reads accountType at click time, so it sends the value set from the extras
        // in initData.
        findViewById(R.id.settlement_apply_btn).setOnClickListener(v -> settlementAccountPresenter.settlementIncomeInfo(accountType));
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // getExtras() must be non-null here. A missing AGENTID or ACCOUNT_TYPE reads as 0.
        agentId = extras.getInt(Constant.AGENTID);
        // Only 2 is shown as 微信. Any other value, including a missing extra (0), is labelled 支付宝.
        accountType = extras.getInt(Constant.ACCOUNT_TYPE);
        ((TextView) findViewById(R.id.settlement_account_type)).setText(accountType == 2 ? "微信" : "支付宝");
        ((TextView) findViewById(R.id.settlement_account_name)).setText(extras.getString(Constant.ACCOUNT_OTHER));
        showLoadingView();
        // 请求以用户 id 发出
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    /**
     * 可结算的收益
     */
    @Override
    public void showDataSuccess(BaseBean bean) {
        showContentView();
        availableIncomeTv.setText("¥" + bean.getEntity());
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity entity) {
        // Each result builds a new popup. It shows the period number and the settled amount with a
        // "¥" prefix.
        SettlementAccountPop pop = new SettlementAccountPop(this);
        pop.setPopContent(String.valueOf(entity.getEntity().getCycleNum()), "¥" + entity.getEntity().getAmount());
        pop.setOnOnKnowClickListener(() -> {
            pop.dismiss();
            finish();
        });
        pop.showPopupWindow();
    }

    @Override
    public void showDataError(String error) {
        showContentView();
        showShortToast(error);
    }

    @Override
    protected void reloadActivity() {
        // Only the income request is repeated. The settlement request is made solely from the
        // apply button.
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }
}
