/*
 * Drives the registration screen in two steps: getVerificationCode asks the server to send a
 * registration code to the entered mobile, and registerAccountId checks the form, fetches an RSA
 * public key and sign, encrypts the password with that key, then submits the registration in the
 * same Rx chain. Each request builds its parameters through static ParameterUtils calls, signs the
 * resulting TreeMap and sends the timestamp read from that map, so the keys put must match the
 * arguments handed to the model. Results reach the view through the contract callbacks, and a
 * successful registration also saves a non-empty session id to preferences.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.RegisterAccountContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.ForgetPwdFragmentModel;
import com.talrivel.saidi.model.RegisterAccountModel;
import com.talrivel.saidi.model.RsaModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.util.RSAUtils;

import java.util.TreeMap;

/**
 * 注册：发送注册验证码（类型 1）；注册时先取 RSA 公钥加密密码再提交。
 * 注册返回的 sessionId 存下，供后续选专业、绑定手机号使用。
 */
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.View> implements RegisterAccountContract.Presenter {
    /**
     * Here only sendMobileCode is used, and it is always called with Constant.SENDREGISTERCODE as
     * the send type.
     */
    private final ForgetPwdFragmentModel codeModel = new ForgetPwdFragmentModel();
    private final RegisterAccountModel registerModel = new RegisterAccountModel();
    private final RsaModel rsaModel = new RsaModel();

    public RegisterAccountPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getVerificationCode(String mobile) {
        // An empty mobile is rejected locally, so no code request is sent, and the message goes to
        // the same callback that a server refusal uses.
        if (TextUtils.isEmpty(mobile)) {
            mView.VerificationCodeError("请输入手机号");
            return;
        }
        // Resetting first keeps keys from an earlier request out of this map and out of its
        // signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("sendType", Constant.SENDREGISTERCODE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // sendType is both in the signed map and passed as an argument, and the two must carry the
        // same value so the signature covers what is sent.
        addSubscription(codeModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                mobile, Constant.SENDREGISTERCODE)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.VerificationCodeSuccess(entity);
                    } else {
                        mView.VerificationCodeError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取验证码异常:" + throwable.getMessage());
                    mView.VerificationCodeError("获取验证码异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void registerAccountId(String mobile, String verificationCode, String pwd, boolean isAgree) {
        // The checks run in form order and stop at the first failure, so only one message is shown
        // and the loading view is never started for incomplete input.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.showDataError("请设置登录密码");
            return;
        }
        if (!isAgree) {
            mView.showDataError("请阅读并同意用户协议和隐私政策");
            return;
        }
        // From here every path ends in showContentView, in either the success consumer or the
        // error consumer, which clears this loading view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The key request has no business fields, so noParams is called in place of putParams
        // before the map is read and signed.
        ParameterUtils.noParams();
        TreeMap<String, String> rsaMap = ParameterUtils.getParamsMap();
        addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(rsaMap), rsaMap.get(Constant.TIME_STAMP))
                .flatMap(rsaEntity -> {
                    // The password is encrypted with the public key returned by this attempt's key
                    // request; if encodePwd throws inside flatMap, RxJava passes the exception to
                    // the error consumer below.
                    String userPassword = RSAUtils.encodePwd(pwd, rsaEntity.getEntity().getPublicKey());
                    String rsaSign = rsaEntity.getEntity().getSign();
                    // The builder is reset again because the key request used it, so this map is
                    // signed over the four registration fields only.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("mobile", mobile);
                    ParameterUtils.putParams("code", verificationCode);
                    ParameterUtils.putParams("userPassword", userPassword);
                    ParameterUtils.putParams("rsaSign", rsaSign);
                    TreeMap<String, String> map = ParameterUtils.getParamsMap();
                    return registerModel.registerAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                            map.get(Constant.TIME_STAMP), mobile, verificationCode, userPassword, rsaSign);
                })
                .subscribe((PublicEntity entity) -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // Only a non-empty session id overwrites the stored one, so a success
                        // without it keeps whatever value is already saved.
                        if (!TextUtils.isEmpty(entity.getSessionId())) {
                            PreferencesUtils.putString(mContext, Constant.SESSIONID, entity.getSessionId());
                        }
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A failure of either request lands here, so the loading view is cleared
                    // before the message is shown.
                    mView.showContentView();
                    Log.e("zqerror", "注册异常:" + throwable.getMessage());
                    mView.showDataError("注册异常:" + throwable.getMessage());
                }));
    }
}
