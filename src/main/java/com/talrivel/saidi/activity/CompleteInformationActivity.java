/*
 * Form screen where the user enters a phone number and a verification code, ticks an agreement box
 * and submits, all through the presenter reference the class keeps itself. showDataSuccess shows
 * the server message and starts a 60-second countdown on the get-code text. applyResult opens
 * GuideChooseLessonActivity and closes this screen. The entry type read in initData is passed on
 * unchanged to that next screen.
 */
package com.talrivel.saidi.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.CompleteInformationContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.CompleteInformationPresenter;
import com.talrivel.saidi.util.BundleFactory;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.CountDownTimerUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.PreventClicks;
import com.talrivel.saidi.util.ToastUtil;

/**
 * 完善资料页面
 */
public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter, PublicEntity> implements CompleteInformationContract.View {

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
    private CompleteInformationPresenter registerAccountPresenter;
    private String mobileNum;
    private String verificationCode;
    private String pwd;
    private CountDownTimerUtils timerUtils;
    /**
     * Read from the launching intent under Constant.TO_LOGIN_TYPE, 0 when absent.
     */
    private int fromWhere;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    public CompleteInformationPresenter getPresenter() {
        // The presenter is also kept in registerAccountPresenter, which the rest of the class uses
        // instead of mPresenter.
        registerAccountPresenter = new CompleteInformationPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        registerAccountPresenter.attachView(this, this);

    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0);
        Log.i("zq","完善资料页面initData: " + "loginType-----------" + fromWhere);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        ToastUtil.showShort(publicEntity.getMessage());
        //倒计时
        timerUtils = new CountDownTimerUtils(this, registerGetVerfication, 60000, 1000);
        timerUtils.start();
    }

    @Override
    public void showDataError(String erroy) {
        showShortToast(erroy);
    }

    @Override
    public void applyResult() {
        // fromWhere is forwarded under the same key, and finish removes this form from the back
        // stack.
        startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,fromWhere).end());
        finish();
    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.register_success_tv, R.id.registermsg_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:   //返回
                finish();
                break;
            case R.id.register_getVerfication:   //获取验证码
                // The code request is only sent when PreventClicks.isFastClick() returns true.
                if (PreventClicks.isFastClick()) {
                    mobileNum = registerAccountEdt.getText().toString().trim();
                    registerAccountPresenter.getVerificationCode(mobileNum);
                }
                break;
            case R.id.register_success_tv:   //完善资料
                mobileNum = registerAccountEdt.getText().toString().trim();
                verificationCode = registerVerificationEdt.getText().toString().trim();
                // The session id saved under Constant.SESSIONID is sent along with the number, the
                // code and the checkbox state, whether checked or not.
                String sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
                boolean ckeced = registerYesCkb.isChecked();
                registerAccountPresenter.completeInformation(verificationCode, sessionId, mobileNum, ckeced);
                break;
            case R.id.registermsg_tv:         //注册协议
                startActivity(ProtocolActivity.class);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // timerUtils stays null until the first showDataSuccess; cancelling stops the countdown
        // from ticking after the activity is destroyed.
        if (timerUtils != null) {
            timerUtils.cancel();
        }
        super.onDestroy();
    }
}
