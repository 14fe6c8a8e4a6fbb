/*
 * Runs a screen where the user types a password twice, checks it, and sends it through the
 * presenter, opening MainActivity once setPerfectPwdSuccess is called. It also asks the presenter
 * for phone and email verification codes, starting a 60-second countdown on the matching button,
 * and reacts to bind or change results by posting a shared Message on EventBus. btnTypeEvent picks
 * which code purpose is sent and which result branch runs. initData uses personalPresenter, so
 * getPresenter must have run before it.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.BindingPersonalContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.ThirdLoginEvent;
import com.talrivel.saidi.presenter.BindingPersonalPresenter;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.CountDownTimerUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置登录密码页面
 */
public class LoginSetPwdActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

    /**
     * Created and stored by getPresenter, then used for every code request and for the password
     * submission.
     */
    private BindingPersonalPresenter personalPresenter;
    private boolean isSendVercation = false;

    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }
    @Override
    public void showDataError(String msg) {
        ToastUtil.show(msg, 0);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    @Override
    public BindingPersonalPresenter getPresenter() {
        // Each call builds a new presenter and replaces the stored one, so the instance attached
        // in initData is the last one returned here.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView changeEmailGetVerfication;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;

    /**
     * Chooses the flow for both the code buttons and applyResult; a value other than 1 to 4
     * matches no case in applyResult.
     */
    private int btnTypeEvent;
    /**
     * These are final with constant initializers, so they count as constant expressions and can
     * serve as case labels in applyResult's switch.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeBindingEmail = 3;
    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeChangeEmail = 4;
    private String checkPhoneCode;
    private String checkEmailCode;
    private String sessionId;

    /**
     * Values sent as Message.obj when a bind (phoneNum, emailNum) or second-step change
     * (phoneNum1, emailNum1) completes.
     */
    private String phoneNum,phoneNum1,emailNum,emailNum1;
    /**
     * False while the current phone is being verified; applyResult sets it true, after which code
     * requests use SENDBINDCODE and the next result posts and finishes.
     */
    private boolean currentPhoneClick;
    private boolean currentEmailClick;

    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;

    /**
     * One Message is reused for every post; each branch overwrites what and obj before posting it.
     */
    private Message message;

    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);

        personalPresenter.attachView(this, this);
        getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        // The value "firstLogin" makes applyResult post a ThirdLoginEvent instead of the
        // phone-number update message.
        firstLogin=getIntent().getStringExtra("firstLogin");
        // Kept for the ThirdLoginEvent posted when goto_login is clicked.
        appType = getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);

        message = new Message();
        // Each timer gets its code button and a 60 000 ms span with 1 000 ms steps, which is 60
        // ticks.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 1000 * 60, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 1000 * 60, 1000);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setLoginPwd() {
    }

    @Override
    public void setPerfectPwdSuccess(String successMessage) {
        // finish after starting MainActivity removes this screen from the back stack, so back does
        // not return here.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_set_pwd;
    }
    private String userMobileNum,userEmailNum;
    private String firstLogin;
    private String appType;
    @Override
    public void setAdapter() {
    }
    @OnClick({R.id.change_user_title_back, R.id.change_phoneNum_getVerfication,
            R.id.change_email_getVerfication,R.id.change_userInfo_btn,R.id.goto_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                // Binding a phone sends COMPLETEINFORCODE; changing a phone sends SENDUPDATECODE
                // for the current number, then SENDBINDCODE once currentPhoneClick is true.
                if (btnTypeEvent == eventTypeBindingPhoneNum) {
                    String phone = changePhoneNumEdt.getText().toString().trim();
                    personalPresenter.sendMobileCode(phone, Constant.COMPLETEINFORCODE);
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {
                    if (currentPhoneClick) {
                        String phone = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phone, Constant.SENDBINDCODE);
                    }else {
                        String phone = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phone, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_email_getVerfication:
                // Any btnTypeEvent other than the bind-email value takes the else branch, choosing
                // the purpose by currentEmailClick.
                if (btnTypeEvent == eventTypeBindingEmail) {
                    String email = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                } else {
                    if (currentEmailClick) {
                        String email = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                    }else {
                        String email = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(email, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_userInfo_btn:
                // The phone-named fields serve as the password field and its confirmation here;
                // each check toasts and returns before any request is made.
                if(TextUtils.isEmpty(changePhoneNumEdt.getText().toString().trim())){
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                if(TextUtils.isEmpty(changePhoneVerificationEdt.getText().toString().trim())){
                    ToastUtil.showShort("请确认密码");
                    return;
                }
                // Both sides are trimmed before comparing, so "abc " and "abc" count as matching.
                if(!changePhoneVerificationEdt.getText().toString().trim().equals(changePhoneNumEdt.getText().toString().trim())){
                    ToastUtil.showShort("两次输入密码不一致");
                    return;
                }
                // Sends the trimmed password and confirmation; results come back through the
                // contract's view callbacks.
                personalPresenter.setPerfectPwd(changePhoneNumEdt.getText().toString().trim(),changePhoneVerificationEdt.getText().toString().trim());
                break;
            case R.id.goto_login:
                // Posts the third-party login type read from the intent, then closes this screen.
                EventBus.getDefault().post(new ThirdLoginEvent(appType));
                finish();
                break;
        }

    }

    /**
     * Request code used when sendCodeNum launches LearningAddActivity for a result.
     */
    private int REQUESTCODE_ONE = 66;
    /**
     * 绑定或修改手机号／邮箱的验证结果
     * @param code
     */
    @Override
    public void applyResult(String code) {
        // Handles a successful bind or change according to btnTypeEvent; the change cases run in
        // two steps keyed on the current*Click flags.
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum:
                // The constant goes first, so a null firstLogin extra just takes the else branch.
                if("firstLogin".equals(firstLogin)){
                    EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                }else {
                    ToastUtil.show(code, 0);
                    isSendVercation = false;
                    message.what = Constant.UPDATE_USERINFO_PHONENUM;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
                break;
            case eventTypeChangePhoneNum:
                if (currentPhoneClick) {
                    ToastUtil.show(code, 0);
                    message.what = Constant.UPDATE_USERINFO_PHONENUM;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                }else {
                    // First step of a phone change passed: the screen is reset for the new number,
                    // the countdown is stopped and its onFinish run at once so a new code can be
                    // requested, and the flag moves the next request and result to the second
                    // step.
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeBindingEmail:
                ToastUtil.show(code, 0);
                message.what = Constant.UPDATE_USERINFO_EMAIL;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangeEmail:
                if (currentEmailClick) {
                    message.what = Constant.UPDATE_USERINFO_EMAIL;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                }else {
                    // Same two-step reset as the phone change, using the email fields, timer and
                    // flag.
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                }
                break;
        }
    }

    /**
     * 获取短信验证码
     * @param publicEntity
     */
    @Override
    public void sendCodeNum(PublicEntity publicEntity) {
        Bundle bundle = new Bundle();
        // A response carrying an entity with status "SUBJECT" opens LearningAddActivity with the
        // LEARNING_SUB flag instead of starting the phone countdown.
        if (publicEntity.getEntity() != null && publicEntity.getStatus().equals("SUBJECT")) {
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        } else {
            ToastUtil.show(publicEntity.getMessage(), 0);
            isSendVercation = false;
            mGetPhoneTimerUtils.start();
        }
    }

    /**
     * 获取邮箱验证码
     * @param code
     */
    @Override
    public void sendEmailCodeNum(String code) {
        // Shows the returned text and starts the email button's 60-second countdown.
        ToastUtil.show(code, 0);
        mGetEmailTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled before the activity is torn down so no further ticks reach its
        // views.
        mGetPhoneTimerUtils.cancel();
        mGetEmailTimerUtils.cancel();
        super.onDestroy();
    }

}
