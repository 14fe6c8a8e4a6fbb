/*
 * Runs the account registration screen: it reads the phone number, verification code, password and
 * agreement checkbox from the form and passes them to RegisterAccountPresenter, which answers
 * through the contract's View callbacks. Requesting a code goes through onViewClicked and ends in
 * VerificationCodeSuccess, which starts a countdown on the code button, or in
 * VerificationCodeError. Submitting goes through the listener set in initData and ends in
 * showDataSuccess, which saves the session or routes to a follow-up screen and then closes this
 * one, or in showDataError. getPresenter must run before initView, because initView uses the
 * presenter field and only getPresenter assigns it.
 */
package com.talrivel.saidi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.RegisterAccountContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.RegisterAccountPresenter;
import com.talrivel.saidi.util.BundleFactory;
import com.talrivel.saidi.util.ClickProxy;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.CountDownTimerUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ToastUtil;

/**
 * 注册账号页面
 */
public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter, PublicEntity> implements RegisterAccountContract.View {

    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;

    private RegisterAccountPresenter registerAccountPresenter;
    /**
     * Filled from the trimmed form text on each register click; a code request also overwrites
     * mobileNum.
     */
    private String mobileNum, verificationCode, pwd;      //手机号  验证码  密码
    private int fromWhere;
    private int REQUESTCODE_ONE = 66;
    /**
     * Kept in a field so that onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimerUtils countDownTimerUtils;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public RegisterAccountPresenter getPresenter() {
        // Also stores the new presenter in the field, because initView and both click paths call
        // it through that field.
        registerAccountPresenter = new RegisterAccountPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    protected void initView() {
        registerSuccessTv.setEnabled(true);
        registerAccountPresenter.attachView(this, this);
    }


    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        // 注册按钮: 连续点击超过3次后提示稍等并重新计数
        registerSuccessTv.setOnClickListener(new ClickProxy() {
            @Override
            protected void onIClick(View v) {
                // Clicks one to three submit the form. The fourth click only shows the wait toast
                // and resets the count to zero, so the fifth click submits again as if it were the
                // first.
                numClickRegister++;
                if (numClickRegister < 4) {
                    Log.e("yzs", numClickRegister + "");
                    mobileNum = registerAccountEdt.getText().toString().trim();
                    verificationCode = registerVerificationEdt.getText().toString().trim();
                    pwd = registerPwdEdt.getText().toString().trim();
                    boolean ckb = registerYesCkb.isChecked();
                    // Nothing is checked here: all four values go to the presenter as read, empty
                    // strings and an unticked box included.
                    registerAccountPresenter.registerAccountId(mobileNum, verificationCode, pwd, ckb);
                } else {
                    ToastUtil.show("可以尝试稍等片刻", 0);
                    numClickRegister = 0;
                }
            }
        });

    }

    private int numClickRegister=0;

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.register_title_back, R.id.registermsg_tv,R.id.registermsg2_tv,R.id.register_getVerfication, R.id.register_success_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.registermsg2_tv:
                Bundle bundle = new Bundle();
                // This link sets isPrivacy to true for ProtocolActivity, while the registermsg_tv
                // link starts it with no extras.
                bundle.putBoolean("isPrivacy", true);
                startActivity(ProtocolActivity.class,bundle);
                break;
            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;
            case R.id.register_getVerfication:
                // Reads the number again, so the code is requested for what is typed now and not
                // for a value saved by an earlier register click.
                mobileNum = registerAccountEdt.getText().toString().trim();
                registerAccountPresenter.getVerificationCode(mobileNum);
                break;
            case R.id.register_success_tv:
                // 注册由 initData 中设置的点击监听处理
                break;
        }
    }


    @Override
    public void applyResult() {

    }

    /**
     * 验证码发送成功
     *
     * @param publicEntity
     */
    @Override
    public void VerificationCodeSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // Only an exact match of this message greys the button, but the countdown below starts for
        // any message that arrives here.
        if (publicEntity.getMessage().equals("短信发送成功")) {
            registerGetVerfication.setTextColor(Color.GRAY);
            registerGetVerfication.setBackground(getResources().getDrawable(R.drawable.btn_circle_gray));
        }
        // A new timer over registerGetVerfication, with arguments 60000 and 1000, is made on each
        // success and replaces the reference held in the field.
        countDownTimerUtils = new CountDownTimerUtils(this, registerGetVerfication, 60000, 1000);
        countDownTimerUtils.start();
    }

    /**
     * 验证码请求错误
     *
     * @param error
     */
    @Override
    public void VerificationCodeError(String error) {
        // Re-enables the register button before showing the error.
        registerSuccessTv.setEnabled(true);
        ToastUtil.show(error, 0);
    }

    /**
     * 请求接口错误
     *
     * @param error
     */
    @Override
    public void showDataError(String error) {
        ToastUtil.show(error, 0);
    }

    /**
     * 注册账号成功
     *
     * @param t
     */
    @Override
    public void showDataSuccess(PublicEntity t) {
        registerSuccessTv.setEnabled(true);

        // A null entity means no user data came back, so the status decides the next screen. A
        // status other than SUBJECT or MOBILE opens nothing, yet finish below still closes this
        // screen.
        if (t.getEntity() == null) {
            /*SUBJECT:未选科目 	MOBILE:未绑定手机号	*/
            Bundle bundle = new Bundle();
            if (t.getStatus().equals("SUBJECT")) {
                // The lesson chooser receives TO_LOGIN_TYPE set to 2.
                startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, 2).end());

            } else if (t.getStatus().equals("MOBILE")) {
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                startActivity(BindingPersonalActivity.class, bundle);
            }
        } else {
            //用户id ,用户昵称 ,登录token
            PreferencesUtils.putInt(this, Constant.USERIDKEY, t.getEntity().getId());
            // The session id is written both to preferences and to the static
            // DemoApplication.userLoginToken, so code that reads either one sees the new login.
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, t.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, t.getSessionId());
            DemoApplication.userLoginToken = t.getSessionId();
            startActivity(MainActivity.class);
        }

        // Closes this screen after any success callback, whichever branch ran.
        finish();

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer first so it stops updating the code button once the screen is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
