/*
 * Deletes a user account after the user types an account name and password and confirms in a
 * dialog. The click handler rejects empty input, shows LogoutAccountDialog, and on confirm sends
 * the credentials to the presenter's cancellation. On success the presenter calls showResult,
 * which shows a toast, runs the inherited logout() and closes the screen.
 */
package com.talrivel.saidi.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.LoginOutContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.LoginOutPresenter;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.widget.LogoutAccountDialog;

public class LoginOutActivity extends BaseActivity<LoginOutPresenter, PublicEntity> implements LoginOutContract.View {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Convenience launcher, so callers need only a Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginOutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_login);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_out;
    }

    @Override
    public LoginOutPresenter getPresenter() {
        // A new presenter per call; initData reaches it through the inherited mPresenter field,
        // not a local one.
        return new LoginOutPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void showResult() {
        // Reached only through the presenter after cancellation succeeds; logout() runs before
        // finish().
        ToastUtil.showShort("注销成功");
        logout();
        finish();
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.login_title_back, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                finish();
                break;
            case R.id.tv_login_out:
                // The text is not trimmed, so input made only of spaces passes the emptiness
                // checks below.
                String account = etAccount.getText().toString();
                String pwd = etPwd.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    showDataError("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showDataError("密码不能为空");
                    return;
                }
                LogoutAccountDialog dialog = new LogoutAccountDialog();
                // The fields are read again when the user confirms, so any edits made while the
                // dialog is open are what get sent.
                dialog.setOnConfirmListener(() -> {
                    String account1 = etAccount.getText().toString();
                    String pwd1 = etPwd.getText().toString();
                    mPresenter.cancellation(account1, pwd1);
                });
                // The tag names the dialog in the fragment manager.
                dialog.show(getSupportFragmentManager(), "LogoutAccountDialog");
                break;
        }
    }
}
