/*
 * Collects account details for binding and submits them through WeChatBindingPresenter. initView
 * reads the account type from the intent and relabels the screen: type 2 uses the wechat strings
 * and type 1 the alipay strings. The confirm click sends the trimmed mobile number, the type and
 * the trimmed account number. applyResult shows a success toast and closes the screen, while
 * errors only show a toast and leave the form open.
 */
package com.talrivel.saidi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.WeChatBindingContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.WeChatBindingPresenter;
import com.talrivel.saidi.util.Constant;

/**
 * 微信绑定界面
 */

public class WeChatBindingActivity extends BaseActivity<WeChatBindingPresenter, PublicEntity> implements WeChatBindingContract.View {

    @BindView(R.id.accountType_name)
    TextView accountTypeName;
    @BindView(R.id.binding_title)
    TextView bindingTitle;
    @BindView(R.id.binding_other_num)
    EditText bindingOtherNum;
    @BindView(R.id.binding_mobile_num)
    EditText bindingMobileNum;

    /**
     * Read from the AGENTID extra, or -1 when the extra is absent.
     */
    private int agentId;
    /**
     * Sent to the presenter as text, so 2 becomes "2". A missing extra gives -1 and leaves the
     * default labels in place.
     */
    private int accountType;
    private WeChatBindingPresenter weChatBindingPresenter;

    @Override
    public void applyResult() {
        showShortToast("绑定成功");
        finish();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_chat_binding;
    }

    @Override
    public WeChatBindingPresenter getPresenter() {
        weChatBindingPresenter = new WeChatBindingPresenter(this);
        return weChatBindingPresenter;
    }

    @Override
    protected void initView() {
        // The presenter is attached first so the save triggered by a click can report back through
        // applyResult or showDataError.
        weChatBindingPresenter.attachView(this, this);
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, -1);   //帐号类型
        // Any type other than 1 or 2 keeps the labels and hint from the layout.
        if (accountType == 2) {
            accountTypeName.setText(getResources().getString(R.string.wechat));
            bindingTitle.setText(getResources().getString(R.string.binding_wechat));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_wechat_num));
        } else if (accountType == 1) {
            accountTypeName.setText(getResources().getString(R.string.alipay));
            bindingTitle.setText(getResources().getString(R.string.binding_alipay));
            bindingOtherNum.setHint(getResources().getString(R.string.please_input_alipay_num));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @OnClick({R.id.binding_ok, R.id.binding_back})
    public void onViewClicked(View view) {  //微信绑定  支付宝绑定
        switch (view.getId()) {
            case R.id.binding_back:
                finish();
                break;
            case R.id.binding_ok:
                // Both inputs are trimmed, so " 123 " is sent as "123". Nothing here rejects empty
                // fields before the call.
                weChatBindingPresenter.saveOrUpdateAccount(bindingMobileNum.getText().toString().trim(), accountType + "", bindingOtherNum.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter() {

    }

}
