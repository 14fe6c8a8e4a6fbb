/*
 * Shows either the privacy policy or the user agreement as HTML rendered into a TextView, chosen
 * by the boolean intent extra isPrivacy. initData attaches the presenter, sets the title and asks
 * for the matching document. showDataSuccess renders the reply, and reloadActivity repeats the
 * same request using the stored flag.
 */
package com.talrivel.saidi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.ProtocolContract;
import com.talrivel.saidi.entity.ProtocolEntity;
import com.talrivel.saidi.presenter.ProtocolPresenter;
import com.zzhoujay.richtext.RichText;

public class ProtocolActivity extends BaseActivity<ProtocolPresenter, ProtocolEntity> implements ProtocolContract.View {
    @BindView(R.id.protrocol_content)
    TextView protrocolContent;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Set in initData; reloadActivity relies on it to request the same document again.
     */
    private boolean isPrivacy;

    @Override
    public ProtocolPresenter getPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.protocol_status);
    }

    @Override
    protected void reloadActivity() {
        if (isPrivacy) {
            mPresenter.getPrivacy();
        } else {
            mPresenter.getProtocol();
        }
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        // 获取跳转标识
        isPrivacy = getIntent().getBooleanExtra("isPrivacy", false);
        if (isPrivacy) {
            titleTv.setText("隐私政策");
            mPresenter.getPrivacy();
        } else {
            titleTv.setText("用户协议");
            mPresenter.getProtocol();
        }
    }

    @Override
    public void showDataSuccess(ProtocolEntity entity) {
        String htmlContent = entity.getEntity();
        // Null or empty content leaves the text view as it was.
        if (TextUtils.isEmpty(htmlContent)){
            return;
        }
        // RichText parses the HTML and puts the formatted result into the TextView.
        RichText.from(htmlContent).into(protrocolContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @OnClick(R.id.protocol_back)
    public void onViewClicked() {
        finish();
    }

    // 抽象类干扰的无用方法
    @Override
    public void setAdapter() {

    }

    /**
     * Errors change nothing on screen.
     */
    @Override
    public void showDataError(String message) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {

    }

}
