/*
 * Lets a user bind a phone number or email, or replace an existing one, in one of four modes
 * picked from the launching intent. initData stores the mode in btnTypeEvent, shows only the
 * matching input layout and builds one resend countdown each for phone and email. Clicks ask the
 * presenter to send codes or submit the form, and its replies come back through the contract
 * callbacks applyResult, sendCodeNum and sendEmailCodeNum. Change modes take two submits: the
 * first checks the current value and its code, and the second binds the new value together with
 * that first code. On success the new value is posted on EventBus in a Message and the screen
 * finishes.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class LoginBindingPhoneActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {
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
     * Assigned only inside getPresenter, and initData dereferences it, so getPresenter has to run
     * before initData.
     */
    private BindingPersonalPresenter personalPresenter;
    /**
     * Read from preferences in initData and used only as the first argument of bindingPhoneNum.
     */
    private String sessionId;
    /**
     * Current phone number and email from the intent, used to prefill the field in the change
     * modes.
     */
    private String userMobileNum;
    private String userEmailNum;
    //第三方登录之后应用类型
    private String appType;

    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;
    private boolean isSendVercation = false;
    /**
     * A single instance created in initData; its what and obj are overwritten just before each
     * EventBus post.
     */
    private Message message;
    //firstLogin 主要用于第三方登录从绑定手机号页面进入时使用（联合登录有直接进入专业选择界面的需求）
    private String firstLogin;
    /**
     * Values submitted in the bind modes, read back in applyResult as the posted Message payload.
     * The locals of the same name in the send-code branches shadow these and do not update them.
     */
    private String phoneNum,emailNum;
    //绑定手机号/更换手机号/绑定邮箱/更换邮箱 标记 1/2/3/4
    private int btnTypeEvent;
    /**
     * Used as switch case labels, which compiles only because final fields with constant
     * initializers are compile-time constants.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeBindingEmail = 3;
    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeChangeEmail = 4;
    //验证短信验证码 / 邮件验证码
    private String checkPhoneCode, checkEmailCode;
    //发送验证码后修改手机号/邮箱 标记
    private boolean currentPhoneClick, currentEmailClick;
    //发送验证码后，绑定新的邮箱
    private String emailNum1, phoneNum1;
    /**
     * Request code passed when sendCodeNum opens LearningAddActivity.
     */
    private int REQUESTCODE_ONE = 66;

    @Override
    public BindingPersonalPresenter getPresenter() {
        // A new presenter is created and stored on every call.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_bingding_phone;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        // If this matches none of the four constants, both layouts keep their layout-file
        // visibility and btnTypeEvent stays 0, so the submit switch matches no case.
        String bindingStatus = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        appType = getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        message = new Message();
        if(bindingStatus.equals(Constant.BINDING_USERINFO_PHONENUM)){
            btnTypeEvent = eventTypeBindingPhoneNum;
            // Each branch first hides both layouts and then shows only the one its mode needs.
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
        }else if(bindingStatus.equals(Constant.BINDING_USERINFO_EMAIL)){
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        }else if(bindingStatus.equals(Constant.CHANGE_USERINFO_PHONENUM)){
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            // Change mode starts by verifying the current number, so the field is prefilled with
            // it.
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            //当从变更手机号跳转过来时，先验证当前手机号，btn文字显示为下一步
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }else if(bindingStatus.equals(Constant.CHANGE_USERINFO_EMAIL)){
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }
        // Arguments 1000 * 60 = 60000 and 1000 give a 60-second countdown in 1-second steps on the
        // send-code label.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this , changePhoneNumGetVerfication, 1000 * 60, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 1000 * 60, 1000);
    }

    private void hideAllUI(){
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String msg) {
        ToastUtil.show(msg , Toast.LENGTH_SHORT);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    /**
     * Send-code and submit clicks both branch on btnTypeEvent and, in change modes, on
     * currentPhoneClick or currentEmailClick.
     */
    @OnClick({R.id.change_user_title_back, R.id.change_userInfo_btn, R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                // Binding a phone uses COMPLETEINFORCODE. In change mode the first step sends
                // SENDUPDATECODE to the current number, and after applyResult sets
                // currentPhoneClick it sends SENDBINDCODE to the new one.
                if(btnTypeEvent == eventTypeBindingPhoneNum){
                    String phoneNum = changePhoneNumEdt.getText().toString().trim();
                    personalPresenter.sendMobileCode(phoneNum, Constant.COMPLETEINFORCODE);
                }else if(btnTypeEvent == eventTypeChangePhoneNum){
                    if(currentPhoneClick){
                        String phoneNum = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phoneNum, Constant.SENDBINDCODE);
                    }else{
                        String phoneNum = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phoneNum, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_email_getVerfication:
                // Same pattern for email: binding and the second change step use SENDBINDCODE, and
                // the first change step uses SENDUPDATECODE.
                if(btnTypeEvent == eventTypeBindingEmail){
                    String emailNum = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(emailNum, Constant.SENDBINDCODE);
                }else{
                    //发送验证邮件验证码
                    if(currentEmailClick){
                        String emailNum = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(emailNum, Constant.SENDBINDCODE);
                    }else{
                        String emailNum = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(emailNum, Constant.SENDUPDATECODE);
                    }

                }
                break;
            case R.id.change_userInfo_btn:
                switch (btnTypeEvent){
                    case eventTypeBindingEmail:
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String emailCode = changeEmailVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingEmailNum(emailNum , emailCode ,null);
                        break;
                    case eventTypeChangeEmail:
                        // Read in both steps, so after the second submit it holds the new email,
                        // which is what applyResult posts.
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        if(currentEmailClick){
                            String emailCode1 = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1 , emailCode1 ,checkEmailCode);
                        }else{
                            // Kept in the field so the second step can send the first code
                            // together with the new one.
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingEmailNum(emailNum1 , checkEmailCode );
                        }
                        break;
                    case eventTypeBindingPhoneNum:
                        isSendVercation = true;
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        String phoneCode = changePhoneVerificationEdt.getText().toString().trim();
                        // Argument order is session, code, then number.
                        personalPresenter.bindingPhoneNum(sessionId , phoneCode , phoneNum);
                        break;
                    case eventTypeChangePhoneNum:
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        if(currentPhoneClick){
                            String phoneCode1 = changePhoneVerificationEdt.getText().toString().trim();
                            // New number, its new code, then the code that verified the old number
                            // in step one.
                            personalPresenter.bindingPhoneNumNew(phoneNum1, phoneCode1, checkPhoneCode);
                        }else{
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            // Passes SENDUPDATECODE, the same type used when the step-one code was
                            // sent.
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Opens the password setup screen, passing on the third-party login type, and closes this one.
     */
    @Override
    public void setLoginPwd() {
        Bundle bundle = new Bundle();
        bundle.putString("thirdType", appType);
        startActivity(LoginSetPwdActivity.class, bundle);
        finish();
    }

    @Override
    public void setPerfectPwdSuccess(String msg) {

    }

    /**
     * Example for phone change: the first success, with currentPhoneClick false, switches the
     * title to the new-number prompt, sets the button to Save, clears both fields, resets the
     * timer and flips the flag. The second success posts UPDATE_USERINFO_PHONENUM with phoneNum1
     * and finishes.
     */
    @Override
    public void applyResult(String resultCode) {
        switch (btnTypeEvent){
            case eventTypeBindingPhoneNum:
                // When entered right after a third-party login, a "SUBJECT" result opens the
                // lesson chooser with TO_LOGIN_TYPE 2, and any other result posts a
                // ThirdLoginEvent. Both paths then finish.
                if("firstLogin".equals(firstLogin)){
                    Log.i("appdev","去绑定专业");
                    if(!resultCode.equals("SUBJECT")){
                        EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                    }else{//去绑定专业
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.TO_LOGIN_TYPE,2);
                        bundle.putString("thirdType", appType);
                        startActivity(GuideChooseLessonActivity.class, bundle);
                    }
                }else{
                    ToastUtil.show(resultCode, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    // UPDATE_USERINFO_PHONENUM carries a new phone number in obj, and UPDATE_USERINFO_EMAIL carries a new email.
                    message.what = Constant.UPDATE_USERINFO_PHONENUM;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
                break;
            case eventTypeBindingEmail:
                ToastUtil.show(resultCode, Toast.LENGTH_SHORT);
                message.what = Constant.UPDATE_USERINFO_EMAIL;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
                break;
            case eventTypeChangePhoneNum:
                if(currentPhoneClick){
                    ToastUtil.show(resultCode, Toast.LENGTH_SHORT);
                    message.what = Constant.UPDATE_USERINFO_PHONENUM;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                }else{
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    // After cancel, calling onFinish directly runs the timer's end-of-countdown
                    // handling at once instead of after the rest of the 60 seconds, so the new
                    // value can get a code right away.
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeChangeEmail:
                // The second email step posts the new email and closes without showing resultCode.
                if(currentEmailClick){
                    message.what = Constant.UPDATE_USERINFO_EMAIL;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                }else{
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

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void sendCodeNum(PublicEntity result) {
        Bundle bundle = new Bundle();
        if (result.getEntity() != null && result.getStatus().equals("SUBJECT")) {
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        } else {
            ToastUtil.show(result.getMessage(), Toast.LENGTH_SHORT);
            isSendVercation = false;
            mGetPhoneTimerUtils.start();
        }
    }

    //发送邮件验证码成功
    @Override
    public void sendEmailCodeNum(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
        mGetEmailTimerUtils.start();
    }

    @Override
    protected void onDestroy() {
        if (mGetPhoneTimerUtils != null) {
            mGetPhoneTimerUtils.cancel();
        }
        if (mGetEmailTimerUtils != null) {
            mGetEmailTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
