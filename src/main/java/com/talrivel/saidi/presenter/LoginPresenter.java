/*
 * Handles two ways of signing in. For account login, an RSA public key is fetched first, the
 * password is encrypted with it, and then the login request is sent. For third-party login,
 * ShareSDK authorizes the user and its listener posts the outcome to a main-looper Handler; on
 * completion a binding request exchanges the platform data for an account. The platform type, user
 * name, icon and unionid from the last completed authorization are kept in fields, so
 * tryLoginBinding can repeat the binding call. ThirdPartySign fetches a third-party sign status on
 * its own. Every request signs its ParameterUtils map and registers its subscription with
 * addSubscription.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.LoginContract;
import com.talrivel.saidi.entity.JudgeThirdPartySignEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.RsaEntity;
import com.talrivel.saidi.model.LoginModel;
import com.talrivel.saidi.model.RsaModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.RSAUtils;
import com.talrivel.saidi.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.TreeMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter, Handler
        .Callback {

    LoginModel loginModel = new LoginModel();
    private final Context mContext;
    private RsaModel rsaModel = new RsaModel();

    /**
     * Bound to the main looper with this presenter as its callback, so handleMessage runs on the
     * main thread whatever thread the platform listener is called on.
     */
    private Handler handler;

    private String type;  //第三方登录的平台类型
    /**
     * userName, userIcon and appId are set only when an authorization completes (message 3) and
     * stay null until then.
     */
    private String userName;
    private String userIcon;
    private String appId;


    public LoginPresenter(Context context) {
        mContext = context;
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 普通登录
     */
    @Override
    public void login(String account, String pwd) {
        // Both values must be non-empty; otherwise no request is made and only an error message is
        // shown.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            //通过rsa加密接口url,user,pwd
            mView.showLoadingView();
            // The first request carries no parameters of its own; it only fetches the RSA public
            // key and its sign.
            ParameterUtils.resetParams();
            ParameterUtils.noParams();
            TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
            Disposable subscribe = rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE,
                    ParameterUtils.getSign(queryMap), queryMap.get(Constant.TIME_STAMP))
                    .flatMap(new Function<RsaEntity, Observable<PublicEntity>>() {
                        @Override
                        public Observable<PublicEntity> apply(RsaEntity rsaEntity)
                                throws Exception {
                            // The password is encrypted with the fetched key, so the two requests
                            // must run in this order; flatMap starts the login call only after the
                            // key reply arrives.
                            String pwds = RSAUtils.encodePwd(pwd, rsaEntity.getEntity().getPublicKey());
                            //给下一条发射添加参数
                            ParameterUtils.resetParams();
                            ParameterUtils.putParams("account", account);
                            ParameterUtils.putParams("userPassword", pwds);
                            ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());
                            // The map is read again after the new puts, so the login call gets its
                            // own sign and timestamp rather than those of the key request.
                            TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
                            return loginModel.logIn(Address.AUTHORIZATION_CODE, ParameterUtils
                                    .getSign(queryMap), queryMap.get(Constant.TIME_STAMP), account,
                                    pwds, rsaEntity.getEntity().getSign());
                        }
                    })
                    .subscribe(new Consumer<PublicEntity>() {
                        @Override
                        public void accept(PublicEntity publicEntity) throws Exception {
                            Boolean isSuccess = publicEntity.isSuccess();
                            // There are three outcomes. A success whose entity has a non-empty
                            // userStatus goes to onLoginBindingUser, any other success goes to
                            // onLoginSuccess, and a failure goes to onLoginFailure. Each then
                            // restores the content view.
                            if (isSuccess && publicEntity.getEntity() != null
                                    && !TextUtils.isEmpty(publicEntity.getEntity().getUserStatus())) {
                                // 需完善信息的账号先去完善资料
                                mView.onLoginBindingUser(publicEntity);
                                mView.showContentView();
                            } else if (isSuccess) {
                                mView.onLoginSuccess(publicEntity);
                                mView.showContentView();
                            } else {
                                mView.onLoginFailure(publicEntity);
                                mView.showContentView();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors from either the key request or the login request end here,
                            // because flatMap passes both downstream.
                            mView.showDataError("登录异常:" + throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "登录异常:" + throwable.getMessage());
                        }
                    });
            addSubscription(subscribe);
        } else {
            mView.showDataError("账号或密码不能为空");
        }
    }

    /**
     * 第三方登录
     */
    @Override
    public void loginWith(String platform) {
        // Any platform name other than QQ is recorded as WEIXIN. type becomes the appType label
        // sent to the binding call, while the raw name selects the ShareSDK platform.
        if (TextUtils.equals(platform, "QQ")) {
            //增加判断类型，是QQ类型还是WE类型
            type = "QQ";

        } else {
            type = "WEIXIN";
        }

        Platform pf = ShareSDK.getPlatform(platform);
        //禁用SSO方式登授权
        pf.SSOSetting(false);
        //授权回调接口【成功，错误，取消】
        pf.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //授权资料回调后的动作
                //添加动作 移除对话框什么的
                mView.loginWithCallback();
                Message msg = new Message();
                // what 3 marks a completed authorization; handleMessage reads the user data from
                // the Platform carried in obj.
                msg.what = 3;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // loginWithCallback is called on every outcome before the message is posted.
                mView.loginWithCallback();
                Message msg = new Message();
                // what 2 carries the Throwable in obj, which handleMessage casts back to show it
                // in a toast.
                msg.what = 2;
                msg.arg2 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //取消的回调
                mView.loginWithCallback();
                Message msg = new Message();
                // what 1 has no case in handleMessage, so a cancel only triggers
                // loginWithCallback.
                msg.what = 1;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        // The listener is registered first so that it is in place when authorize reports back.
        pf.authorize();
    }

    /**
     * Case 2 shows the error as a long toast. Case 3 copies the user name, icon and unionid entry
     * from the platform's stored data into fields and starts loginBinding. Any other value,
     * including 1, does nothing. The method returns false for every message, so the Handler's own
     * handleMessage is also invoked.
     */
    @Override
    public boolean handleMessage(Message msg) {
        //消息处理回调接口
        boolean result = false;
        switch (msg.what) {
            case 2:
                Throwable t = (Throwable) msg.obj;
                ToastUtil.showLong("登录失败:" + t.getMessage());
                t.printStackTrace();
                break;
            case 3:
                //成功得到授权，判断得到授权后拿到用户的数据
                Platform platform = (Platform) msg.obj;
                Log.e("wtf", "MSG_COMPLETE");
                //获取到的数据分别是用户id，用户昵称，
                Log.e("wtf", "getUserId" + platform.getDb().getUserId());
                Log.e("wtf", "getUserName" + platform.getDb().getUserName());
                Log.e("wtf", "getUserIcon" + platform.getDb().getUserIcon());
                Log.e("wtf", "unionid" + platform.getDb().get("unionid"));
                userName = platform.getDb().getUserName();
                userIcon = platform.getDb().getUserIcon();
                // appId is taken from the unionid entry, not from getUserId.
                appId = platform.getDb().get("unionid");

                // 登入相应的绑定接口
                loginBinding(type, appId, userName, userIcon);
                break;
        }
        return result;
    }

    /**
     * 第三方绑定登录
     */
    private void loginBinding(String appType, String appId, String cusName, String avatar) {
        // Shows the loading view and signs appType, appId, cusName, avatar and from set to "1";
        // the same values are also passed to the model.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", cusName);
        ParameterUtils.putParams("avatar", avatar);
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
        Disposable subscribe = loginModel.loginBinding(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(queryMap), queryMap.get(Constant.TIME_STAMP), appType, appId, cusName, avatar, "1")
                .subscribe(entity -> {
                    // The content view is restored before either outcome; on success the view also
                    // receives the appType.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.onLoginWithSuccess(entity, appType);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("第三方登录异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror", "第三方登录异常:" + throwable.getMessage());
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * 重试接口
     */
    public void tryLoginBinding() {
        // Reuses the values saved by the last completed authorization; before one completes,
        // appId, userName and userIcon are still null.
        loginBinding(type, appId, userName, userIcon);
    }

    /**
     * 判断用户是否为第三方登录用户
     */
    public void ThirdPartySign(){
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> queryMap = ParameterUtils.getParamsMap();
        Disposable subscribe = loginModel.thirdPartySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(queryMap), queryMap.get(Constant.TIME_STAMP)).subscribe(new Consumer<JudgeThirdPartySignEntity>() {
            @Override
            public void accept(JudgeThirdPartySignEntity judgeThirdPartySignEntity) throws Exception {
                // Only a successful reply with an entity reaches the view; this request toggles
                // neither the loading nor the content view.
                if (judgeThirdPartySignEntity.isSuccess() && judgeThirdPartySignEntity.getEntity() != null) {
                    mView.thridPartySign(judgeThirdPartySignEntity);
                } else {
                    mView.showDataError(judgeThirdPartySignEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 提示请求异常
                mView.showDataError("判断第三方登录异常:" + throwable.getMessage());
                Log.e("zqerror", "判断第三方登录异常:" + throwable.getMessage());
            }
        });
        addSubscription(subscribe);
    }

}
