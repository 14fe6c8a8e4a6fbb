/*
 * Runs the login screen. Account and password login and the QQ or WeChat login both go through
 * LoginPresenter, which answers through the view callbacks here. initView registers with EventBus,
 * asks the presenter whether the third-party buttons should show, and reads where the screen was
 * opened from; that value decides what back does. Every successful login passes through
 * loginSuccessResult, which stores the session id and then either opens phone binding or subject
 * choice, or stores the user and closes. A later ThirdLoginEvent repeats the login by the route
 * recorded in appType.
 */
package com.talrivel.saidi.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.saidi.R;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.LoginContract;
import com.talrivel.saidi.entity.JudgeThirdPartySignEntity;
import com.talrivel.saidi.entity.LoginEvent;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.ThirdLoginEvent;
import com.talrivel.saidi.presenter.LoginPresenter;
import com.talrivel.saidi.util.BundleFactory;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户登录界面
 */

public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View {
    /**
     * Set in getPresenter. initView, the click handlers and onThirdLoginEvent all call through it,
     * so getPresenter must have run before any of them.
     */
    private LoginPresenter loginPresenter;
    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    @BindView(R.id.login_qq_tv)
    ImageView mLoginQQTv;
    @BindView(R.id.login_wechat_tv)
    ImageView mLoginWechatTv;
    @BindView(R.id.login_or_tv)
    TextView mLoginOrTv;
    @BindView(R.id.margin_view)
    View marginView;
    /**
     * accountID and pwd are saved on each login click so onThirdLoginEvent can repeat the same
     * password login.
     */
    private String accountID;
    private String pwd;
    /**
     * Created on the first third-party login and reused after that; loginWithCallback dismisses
     * it.
     */
    private ProgressDialog progressDialog;
    /**
     * Comes from the TO_LOGIN_TYPE extra and is -1 when the extra is absent. The value 1 makes
     * back open MainActivity and 2 makes back only finish. It is also passed on to the register
     * and complete-information screens.
     */
    private int fromWhere;
    // 表示是否是第三方登录标志
    private String appType ;
    private int loginFlag;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.card_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter getPresenter() {
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }

    @Override
    public void setAdapter() {

    }

    /**
     * type becomes fromWhere in the new screen; for example, 2 makes back simply close the login
     * screen.
     */
    public static void newInstance(Activity who, int type) {
        Intent intent = new Intent(who, LoginActivity.class);
        Bundle bundle=new Bundle();
        bundle.putInt(Constant.TO_LOGIN_TYPE,type);
        intent.putExtras(bundle);
        who.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The check is needed because EventBus throws if the same subscriber registers twice, for
        // instance when initView runs again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        loginPresenter.attachView(this, this);
        // The answer arrives in thridPartySign, which hides the buttons that are switched off.
        loginPresenter.ThirdPartySign();///判断第三方登录是否显示
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        Log.i("wtf","fromWhere:"+fromWhere);
    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.login_forget_pwd_tv, R.id.login_qq_tv, R.id.login_register_tv, R.id.login_tv, R.id.login_wechat_tv, R.id.login_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_forget_pwd_tv:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.login_qq_tv:
                checkOtherClient(QQ.NAME);
                break;
            case R.id.login_register_tv:
                startActivity(RegisterAccountActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
                break;
            case R.id.login_tv:
                // Trimmed values are kept in fields for the repeated login in onThirdLoginEvent.
                // Empty input is not checked here and goes to the presenter as it is.
                accountID = loginAccountEdt.getText().toString().trim();
                pwd = loginPwdEdt.getText().toString().trim();
                loginPresenter.login(accountID, pwd);
                break;
            case R.id.login_wechat_tv:
                checkOtherClient(Wechat.NAME);
                break;
            case R.id.login_title_back:
                finshToWhere();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finshToWhere runs first and the key is then still passed to the default handling. With
        // fromWhere 1, MainActivity is started, and the default back handling then also applies to
        // this screen.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    //通过fromWhere的状态 返回到指定界面
    private void finshToWhere(){
        // Any other value, such as the -1 default, does nothing, so back falls to the default
        // handling alone.
        switch (fromWhere){
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                finish();
                break;
            default:
        }
    }

    /**
     * 判断其他第三方客户端是否安装
     *
     * @param pName 一个字符串标示 qq或微信
     */
    private void checkOtherClient(String pName) {
        // The dialog and loginWith start only when ShareSDK reports the platform's client app as
        // valid on the device; otherwise the user is asked to install it.
        if (ShareSDK.getPlatform(pName).isClientValid()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(LoginActivity.this);
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            loginPresenter.loginWith(pName);
        } else {
            if (pName.equals(Wechat.NAME)) {
                showShortToast("请安装微信客户端");
            } else {
                showShortToast("请安装QQ客户端");
            }
        }
    }

    @Override
    public void loginWithCallback() {
        // Dismisses the dialog that checkOtherClient showed before loginWith started.
        progressDialog.dismiss();
    }

    @Override
    public void thridPartySign(JudgeThirdPartySignEntity judgeThirdPartySignEntity) {
        // A flag hides its button unless it is exactly "ON", and either one being off also hides
        // the spacer. When both are off, the "or" label goes as well. Example: QQ "ON" and WX
        // "OFF" hide only the WeChat button and marginView.
        String QQ = judgeThirdPartySignEntity.getEntity().getQQ();
        String WX = judgeThirdPartySignEntity.getEntity().getWX();
        if (!QQ.equals("ON")) {
            mLoginQQTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
        if (!WX.equals("ON")) {
            mLoginWechatTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
        if (!QQ.equals("ON")&&!WX.equals("ON")) {
            mLoginQQTv.setVisibility(View.GONE);
            mLoginWechatTv.setVisibility(View.GONE);
            mLoginOrTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void onLoginSuccess(PublicEntity data) {
        // A null type marks an account login; in onThirdLoginEvent this routes the retry to the
        // password login.
        loginSuccessResult(data, null);
    }

    // 对登录成功结果处理
    private void loginSuccessResult(PublicEntity data, String type){
        // type is null for account login and the platform name for third-party login.
        // onThirdLoginEvent repeats the login by it once the phone is bound: the binding call
        // when this is set, the password login otherwise.
        appType = type;
        // Stored for every outcome, including when the user must still bind a phone or choose a
        // subject.
        PreferencesUtils.putString(this, Constant.SESSIONID, data.getSessionId());
        // Only "MOBILE" and "SUBJECT" lead anywhere. Any other non-null status stores only the
        // session id and leaves this screen open.
        if (data.getStatus() != null) {
            String status = data.getStatus();
            Bundle bundle = new Bundle();
            //跳转到手机绑定界面
            if ("MOBILE".equals(status)) {
                // Posted before the binding screen opens, so subscribers refresh user info even
                // though the login is not yet finished.
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                //type不为null即说明是从第三方登录过来的
                bundle.putString("thirdType", type);
                startActivity(LoginBindingPhoneActivity.class, bundle);
            } else if ("SUBJECT".equals(status)) {
                 //跳转到选择专业界面
                bundle.putInt(Constant.TO_LOGIN_TYPE,2);
                bundle.putString("thirdType", type);
                startActivity(GuideChooseLessonActivity.class, bundle );
            }
        } else {
            // A null status is a finished login. User id, name and token are stored, LoginEvent and
            // UPDATE_USERINFO are posted, so the screens already open act as this user, and RESULT_OK
            // goes back to the caller before closing.
            PreferencesUtils.putInt(this, Constant.USERIDKEY, data.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, data.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, data.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, data.getEntity().getNickname());
            // Also kept in memory, beside the copy written to preferences.
            DemoApplication.userLoginToken = data.getSessionId();
            EventBus.getDefault().post(new LoginEvent());
            sendUpdateUserInfo();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoginFailure(PublicEntity data) {
        showShortToast("登录失败:" + data.getMessage());
    }

    @Override
    public void onLoginBindingUser(PublicEntity data) {
        //是否需要完善信息，完善资料页用这次登录的会话
        PreferencesUtils.putString(this, Constant.SESSIONID, data.getSessionId());
        // Passes this user's keyword and status, together with fromWhere, so the screen that
        // follows still knows where login was opened from.
        startActivity(CompleteInformationActivity.class,
                BundleFactory.builder().putData(Constant.USERKEYWORD, data.getEntity().getUserKeyWord())
                        .putData(Constant.USERSTATUS, data.getEntity().getUserStatus())
                        .putData(Constant.TO_LOGIN_TYPE, fromWhere).end());

    }

    /**
     * 跳转到相应的界面
     */
    private void startWhereActivity(boolean tag) {
        //true为 登录界面(第一次安装软件)跳转首页
        if (tag) {
            startActivity(MainActivity.class);
        } else {
            //跳转到选择专业页面
            startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        }
        finish();
    }

    /**
     * 判断用户状态
     *
     * @param data
     */
    private boolean checkUserCustom(PublicEntity data) {
        return !TextUtils.isEmpty(data.getStatus());
    }

    /**
     * 发送消息 更新 用户信息
     */
    private void sendUpdateUserInfo () {
        Message message = new Message();
        message.what = Constant.UPDATE_USERINFO;
        // The sticky post keeps this message, so a subscriber that registers after this call still
        // receives it.
        EventBus.getDefault().postSticky(message);
    }

    @Override
    public void onLoginWithSuccess(PublicEntity data, String loginType) {
        loginSuccessResult(data, loginType);
    }

    @Override
    public void onLoginWithFailure(PublicEntity data) {
        showShortToast(data.getMessage());
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    // 找回密码完成后带回的手机号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestartLogin(Message message) {
        // Every posted Message reaches this subscriber, including the UPDATE_USERINFO one sent by
        // sendUpdateUserInfo, so only RESTARTLOGIN acts. Its obj must be a String.
        if (message.what == Constant.RESTARTLOGIN) {
            loginAccountEdt.setText((String) message.obj);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent event){
        // 微信登录之后获取用户信息 然后手机绑定页面；账号密码登录则用同一账号密码再登录
        if (!TextUtils.isEmpty(appType)) {
            loginPresenter.tryLoginBinding();
        } else {
            loginPresenter.login(accountID, pwd);
        }
    }
}
