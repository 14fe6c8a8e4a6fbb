/*
 * Lets an agent pick or bind a WeChat or Alipay account for settlement. The presenter's
 * queryAgentUserAccount result reaches showDataSuccess, which records which account types exist,
 * with their account strings and ids, and toggles each type's bind and change buttons. The query
 * runs in initData and again in onRestart, so returning from a binding screen refreshes the state.
 * Clicks are honoured only after a successful query; until then any click toasts and re-queries. A
 * bound account opens SettlementAccountActivity, while an unbound one or a bind/change button
 * opens WeChatBindingActivity, with type 2 for WeChat and 1 for Alipay.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.PreSettlementAccountContract;
import com.talrivel.saidi.entity.CheckAgentAccountEntity;
import com.talrivel.saidi.presenter.PreSettlementAccountPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

/**
 * <pre>
 * desc   : 结算账户
 * </pre>
 */

public class PreSettlementAccountActivity extends BaseActivity<PreSettlementAccountPresenter, CheckAgentAccountEntity> implements PreSettlementAccountContract.View {

    @BindView(R.id.settlement_binding_wechat)
    TextView settlementBindingWechat;
    @BindView(R.id.settlement_change_binding_wechat)
    TextView settlementChangeBindingWechat;
    @BindView(R.id.settlement_binding_alipay)
    TextView settlementBindingAlipay;
    @BindView(R.id.settlement_change_binding_alipay)
    TextView settlementChangeBindingAlipay;
    /**
     * Assigned in getPresenter and attached in initView. initData, onRestart and onViewClicked all
     * use it, so getPresenter must have run before them.
     */
    private PreSettlementAccountPresenter preSettlementAccountPresenter;
    /**
     * isBinding is true when the last success carried a non-null account map. The other two flags
     * say whether that map held a WeChat (type 2) or an Alipay (type 1) entry.
     */
    private boolean isBinding, isBindingWechat, isBindingAliPay;
    /**
     * Account text and id of each type's last matching entry. They are not cleared on refresh, so
     * they are only trustworthy while the matching flag is true, which is the only time they are
     * read.
     */
    private String weChatAccount, alipayAccount;
    private int wechatAccountId, alipayAccountId;
    /**
     * agentId is read from preferences in initView. accountType is the type passed on by
     * bindingWeChatAlipay and must be set just before calling it.
     */
    private int agentId, accountType;

    /**
     * Gate for onViewClicked. It starts false, becomes true after each successful query and goes
     * back to false after an error.
     */
    private boolean isClick;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pre_settlement_stateView);
    }

    @Override
    public PreSettlementAccountPresenter getPresenter() {
        preSettlementAccountPresenter = new PreSettlementAccountPresenter(this);
        return preSettlementAccountPresenter;
    }

    @Override
    protected void initView() {
        // The stored user id becomes the agent id sent in both outgoing bundles.
        agentId = PreferencesUtils.getInt(PreSettlementAccountActivity.this, Constant.USERIDKEY);
        preSettlementAccountPresenter.attachView(this, this);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-querying when the screen comes back means a binding just made on another screen shows
        // up here.
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    protected void initData() {
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(CheckAgentAccountEntity checkAgentAccountEntity) {
        isClick = true;
        // Both type flags are reset before the scan, so a type missing from this result no longer
        // counts as bound.
        isBindingWechat = false;
        isBindingAliPay = false;
        // With no account map, both bind buttons are shown. The change buttons keep whatever
        // visibility they already had.
        if (checkAgentAccountEntity.getEntity() == null) {
            isBinding = false;
            settlementBindingWechat.setVisibility(View.VISIBLE);
            settlementBindingAlipay.setVisibility(View.VISIBLE);
        } else {
            isBinding = true;
            // Scans every entry. With two entries of one type, the later one in the map's
            // iteration order wins, and types other than 1 and 2 are skipped. Example: a single
            // type-1 entry sets only isBindingAliPay, so WeChat then shows its bind button and
            // Alipay its change button.
            for (CheckAgentAccountEntity.EntityBean entityBean : checkAgentAccountEntity.getEntity().values()) {
                if (entityBean.getAccountType() == 2) {
                    isBindingWechat = true;
                    weChatAccount = entityBean.getAccount();
                    wechatAccountId = entityBean.getId();
                } else if (entityBean.getAccountType() == 1) {
                    isBindingAliPay = true;
                    alipayAccount = entityBean.getAccount();
                    alipayAccountId = entityBean.getId();
                }
            }
            // isBinding is always true in this branch, so each check depends only on its type
            // flag.
            if (isBinding && isBindingWechat) {
                settlementBindingWechat.setVisibility(View.GONE);
                settlementChangeBindingWechat.setVisibility(View.VISIBLE);
            } else {
                settlementBindingWechat.setVisibility(View.VISIBLE);
                settlementChangeBindingWechat.setVisibility(View.GONE);
            }
            if (isBinding && isBindingAliPay) {
                settlementBindingAlipay.setVisibility(View.GONE);
                settlementChangeBindingAlipay.setVisibility(View.VISIBLE);
            } else {
                settlementBindingAlipay.setVisibility(View.VISIBLE);
                settlementChangeBindingAlipay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
        // Failing a query closes the gate, so the next click re-queries instead of acting on stale
        // flags.
        isClick = false;
    }

    @OnClick({R.id.settlement_account_back, R.id.settlement_binding_wechat, R.id.use_wechat_btn, R.id.settlement_binding_alipay, R.id.settlement_change_binding_wechat, R.id.settlement_change_binding_alipay, R.id.use_alipay_btn})
    public void onViewClicked(View view) {
        // While isClick is false, every listed view, back included, only toasts a "re-verifying,
        // please wait" message and re-queries. The user must tap again once a query has succeeded.
        if (isClick) {
            switch (view.getId()) {
                case R.id.settlement_account_back:
                    finish();
                    break;
                // Bind and change open the same binding screen, which is told only the agent and
                // the type.
                case R.id.settlement_binding_wechat://绑定微信账户
                case R.id.settlement_change_binding_wechat://更换微信账户
                    accountType = 2;
                    bindingWeChatAlipay();
                    break;
                case R.id.use_wechat_btn://使用微信账户
                    // Choosing an unbound type falls back to the binding screen instead of opening
                    // settlement.
                    if (isBindingWechat) {
                        startSettlement(weChatAccount, wechatAccountId, 2);
                    } else {
                        accountType = 2;
                        bindingWeChatAlipay();
                    }
                    break;
                case R.id.settlement_binding_alipay://绑定支付宝账户
                case R.id.settlement_change_binding_alipay://更换支付宝账户
                    accountType = 1;
                    bindingWeChatAlipay();
                    break;
                case R.id.use_alipay_btn://使用支付宝账户
                    if (isBindingAliPay) {
                        startSettlement(alipayAccount, alipayAccountId, 1);
                    } else {
                        accountType = 1;
                        bindingWeChatAlipay();
                    }
                    break;
            }
        } else {
            showShortToast("重新校验中,请稍后~~~");
            preSettlementAccountPresenter.queryAgentUserAccount();
        }
    }

    /**
     * The accountType parameter shadows the field and leaves it unchanged. The bundle carries the
     * agent id, account id, type and account text to SettlementAccountActivity.
     */
    private void startSettlement(String account, int accountId, int accountType) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_ID, accountId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        bundle.putString(Constant.ACCOUNT_OTHER, account);
        startActivity(SettlementAccountActivity.class, bundle);
    }

    /**
     * Reads the accountType field, which is why every caller sets it first. No account id or text
     * is passed, only the agent and the type.
     */
    private void bindingWeChatAlipay() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        startActivity(WeChatBindingActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_presettlement_account;
    }

    @Override
    public void applyResult() {

    }
}
