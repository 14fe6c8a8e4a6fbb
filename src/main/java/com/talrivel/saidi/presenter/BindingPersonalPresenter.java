/*
 * Validates phone, email and password input, then signs and sends verification-code, binding and
 * password requests through three models, turning each response into view calls. Every request
 * follows the same steps: reset the static ParameterUtils, put the fields and take the TreeMap. It
 * then passes Address.AUTHORIZATION_CODE, the map's sign and the map's timestamp, together with
 * the same fields, to the model. bindingPhoneNum and setPerfectPwd share state through
 * preferences: the first stores a returned sessionId and the second reads it. Failed input checks
 * show an error and send no request.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.BindingPersonalContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.BindingPersonalModel;
import com.talrivel.saidi.model.ForgetPwdFragmentModel;
import com.talrivel.saidi.model.RsaModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RSAUtils;

import java.util.TreeMap;

/**
 * 绑定/更换手机号和邮箱、设置登录密码。
 * 绑定手机号（登录流程中）按 sessionId 找账号：返回状态 "PASSWORD" 表示还需设置登录密码，
 * "SUBJECT" 表示还需选专业。设置密码成功后按返回的用户信息完成登录。
 * 更换手机号/邮箱按当前登录用户。
 */
public class BindingPersonalPresenter extends BasePresenter<BindingPersonalContract.View> implements BindingPersonalContract.Presenter {
    /**
     * Used only by sendMobileCode; the other code and binding calls go through bindingModel.
     */
    private final ForgetPwdFragmentModel codeModel = new ForgetPwdFragmentModel();
    private final BindingPersonalModel bindingModel = new BindingPersonalModel();
    /**
     * Supplies the public key and rsaSign that setPerfectPwd needs before it can send the
     * password.
     */
    private final RsaModel rsaModel = new RsaModel();

    public BindingPersonalPresenter(Context context) {
        mContext = context;
    }

    /**
     * The current user's id is stored as an int under USERIDKEY and sent as its decimal string, so
     * 1024 becomes "1024".
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void sendMobileCode(String mobile, String sendType) {
        // This check runs before ParameterUtils is touched, so an empty number leaves the static
        // params as they were and no request goes out.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        // The sign is computed over this map, but the model receives the values separately. The
        // fields put here must therefore match those passed to the model below, and adding a field
        // means changing both.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("sendType", sendType);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(codeModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                mobile, sendType)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The view receives the whole entity here, whereas sendEmailCode hands it
                        // only the message.
                        mView.sendCodeNum(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取验证码异常:" + throwable.getMessage());
                    mView.showDataError("获取验证码异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void sendEmailCode(String email, String sendType) {
        if (TextUtils.isEmpty(email)) {
            mView.showDataError("请输入邮箱");
            return;
        }
        // Unlike the phone code, the email code request carries the logged-in user's id.
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("sendType", sendType);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.sendEmailCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, email, sendType)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.sendEmailCodeNum(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取邮箱验证码异常:" + throwable.getMessage())));
    }

    @Override
    public void bindingPhoneNum(String sessionId, String verificationCode, String mobile) {
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("请输入手机号和验证码");
            return;
        }
        // The loading view is shown only after input passes. Both callbacks call showContentView
        // first, so it is dismissed on every outcome.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", verificationCode);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The model takes mobile before code, the reverse of this method's own parameter order.
        addSubscription(bindingModel.bindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                sessionId, mobile, verificationCode)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                        return;
                    }
                    // Overwrites the stored sessionId only when the response carries one.
                    // setPerfectPwd later reads this stored value, so the password is set against
                    // the session returned by this bind.
                    if (!TextUtils.isEmpty(entity.getSessionId())) {
                        PreferencesUtils.putString(mContext, Constant.SESSIONID, entity.getSessionId());
                    }
                    // There are three outcomes. "PASSWORD" asks the view for a login password, and
                    // "SUBJECT" is passed to applyResult as the literal status. Any other status
                    // passes the server message to applyResult instead.
                    if ("PASSWORD".equals(entity.getStatus())) {
                        mView.setLoginPwd();
                    } else if ("SUBJECT".equals(entity.getStatus())) {
                        mView.applyResult(entity.getStatus());
                    } else {
                        mView.applyResult(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("绑定手机号异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void bindingPhoneNumNew(String mobile, String verificationCode, String oldCode) {
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("请输入手机号和验证码");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", verificationCode);
        ParameterUtils.putParams("oldCode", oldCode);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // No loading view here; success and failure are mapped by onResult.
        addSubscription(bindingModel.bindingPhoneNumNew(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, mobile, verificationCode, oldCode)
                .subscribe(this::onResult, throwable -> mView.showDataError("更换手机号异常:" + throwable.getMessage())));
    }

    @Override
    public void checkBindingPhoneNum(String mobile, String verificationCode, String sendType) {
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("请输入手机号和验证码");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", verificationCode);
        ParameterUtils.putParams("sendType", sendType);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Same success and failure mapping as onResult, written inline; no userId is sent.
        addSubscription(bindingModel.checkMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                mobile, verificationCode, sendType)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.applyResult(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("验证手机号异常:" + throwable.getMessage())));
    }

    @Override
    public void bindingEmailNum(String email, String verificationCode, String oldCode) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("请输入邮箱和验证码");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("code", verificationCode);
        ParameterUtils.putParams("oldCode", oldCode);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // oldCode is signed and sent together with the new email's code.
        addSubscription(bindingModel.bindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, email, verificationCode, oldCode)
                .subscribe(this::onResult, throwable -> mView.showDataError("绑定邮箱异常:" + throwable.getMessage())));
    }

    @Override
    public void checkBindingEmailNum(String email, String verificationCode) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("请输入邮箱和验证码");
            return;
        }
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("code", verificationCode);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.checkEmailCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, email, verificationCode)
                .subscribe(this::onResult, throwable -> mView.showDataError("验证邮箱异常:" + throwable.getMessage())));
    }

    /**
     * Shared by bindingPhoneNumNew, bindingEmailNum and checkBindingEmailNum. Success passes the
     * message to applyResult, and failure shows it as an error.
     */
    private void onResult(PublicEntity entity) {
        if (entity.isSuccess()) {
            mView.applyResult(entity.getMessage());
        } else {
            mView.showDataError(entity.getMessage());
        }
    }

    @Override
    public void setPerfectPwd(String pwd, String pwdAgain) {
        // One check covers both cases. An empty pwd fails even if pwdAgain is also empty, and
        // "abc" against "abd" fails; both show the mismatch message.
        if (TextUtils.isEmpty(pwd) || !pwd.equals(pwdAgain)) {
            mView.showDataError("两次输入密码不一致");
            return;
        }
        // Read once before the requests and captured by the lambda below, so a sessionId saved by
        // bindingPhoneNum must already be in preferences when this runs.
        String sessionId = PreferencesUtils.getString(mContext, Constant.SESSIONID);
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The RSA request is signed over a map that has no fields put by this method.
        ParameterUtils.noParams();
        TreeMap<String, String> rsaMap = ParameterUtils.getParamsMap();
        addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(rsaMap), rsaMap.get(Constant.TIME_STAMP))
                .flatMap(rsaEntity -> {
                    // The password is encrypted with the fetched public key and sent with the
                    // rsaSign from the same response.
                    String userPassword = RSAUtils.encodePwd(pwd, rsaEntity.getEntity().getPublicKey());
                    String rsaSign = rsaEntity.getEntity().getSign();
                    // The params are rebuilt from scratch because the map built for the RSA
                    // request holds none of these fields; reusing it would sign the wrong set.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("sessionId", sessionId);
                    ParameterUtils.putParams("userPassword", userPassword);
                    ParameterUtils.putParams("rsaSign", rsaSign);
                    TreeMap<String, String> map = ParameterUtils.getParamsMap();
                    return bindingModel.setPerfectPwd(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                            map.get(Constant.TIME_STAMP), sessionId, userPassword, rsaSign);
                })
                .subscribe((PublicEntity entity) -> {
                    mView.showContentView();
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                        return;
                    }
                    // 设置密码即完成登录：保存会话和用户信息
                    if (entity.getEntity() != null) {
                        // The returned sessionId is written to SESSIONID, to USER_LOGIN_TOKEN and
                        // to the static DemoApplication.userLoginToken. The nickname goes to both
                        // USER_NAME_KEY and USER_NAME, so code reading any of these keys sees the
                        // new login.
                        PreferencesUtils.putString(mContext, Constant.SESSIONID, entity.getSessionId());
                        PreferencesUtils.putInt(mContext, Constant.USERIDKEY, entity.getEntity().getId());
                        PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
                        PreferencesUtils.putString(mContext, Constant.USER_NAME, entity.getEntity().getNickname());
                        PreferencesUtils.putString(mContext, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
                        DemoApplication.userLoginToken = entity.getSessionId();
                    }
                    // Called on every successful response, even when getEntity() is null and
                    // nothing was saved above.
                    mView.setPerfectPwdSuccess(entity.getMessage());
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("设置密码异常:" + throwable.getMessage());
                }));
    }
}
