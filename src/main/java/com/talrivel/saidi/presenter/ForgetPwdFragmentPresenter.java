/*
 * Drives the forgot-password screen in three steps: send a code to the phone, check that code,
 * then set a new password. Each step checks its input locally, signs a fresh ParameterUtils map
 * and calls one of three models; both moveToPageTwo and the success of the last step end in
 * applyResult. Setting the password chains two requests: it first fetches an RSA public key and
 * sign, then encrypts the password with that key and sends it along with the rsa sign.
 * resetAccountPwd reuses the same chain, with the user id in the account slot.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.ForgetPwdFragmentContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.BindingPersonalModel;
import com.talrivel.saidi.model.ForgetPwdFragmentModel;
import com.talrivel.saidi.model.RsaModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.RSAUtils;

import java.util.TreeMap;

/**
 * 找回密码：发送找回密码验证码（类型 2）、校验验证码、设置新密码（RSA 加密）。
 * 各步成功后经 applyResult 交给界面进入下一步。
 */
public class ForgetPwdFragmentPresenter extends BasePresenter<ForgetPwdFragmentContract.View> implements ForgetPwdFragmentContract.Presenter {
    private final ForgetPwdFragmentModel forgetPwdModel = new ForgetPwdFragmentModel();
    /**
     * Checks the code using the same find-password sendType constant that was used to send it.
     */
    private final BindingPersonalModel checkCodeModel = new BindingPersonalModel();
    private final RsaModel rsaModel = new RsaModel();

    public ForgetPwdFragmentPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getVerificationCode(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.showDataError("请输入手机号");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", phoneNumber);
        ParameterUtils.putParams("sendType", Constant.SENDFINDPWDCODE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(forgetPwdModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                phoneNumber, Constant.SENDFINDPWDCODE)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取验证码异常:" + throwable.getMessage());
                    mView.showDataError("获取验证码异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void checkVercation(String phoneNumber, String verificationCode) {
        // If either field is empty, the check stops before any request is made.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("请输入手机号和验证码");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", phoneNumber);
        ParameterUtils.putParams("code", verificationCode);
        // Uses the same sendType constant as getVerificationCode.
        ParameterUtils.putParams("sendType", Constant.SENDFINDPWDCODE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(checkCodeModel.checkMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                phoneNumber, verificationCode, Constant.SENDFINDPWDCODE)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.checkVercationSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("校验验证码异常:" + throwable.getMessage())));
    }

    /**
     * 验证码已通过：交给界面进入第二步（手机号和验证码由界面带过去）
     */
    @Override
    public void moveToPageTwo(String account, String verificationCode) {
        mView.applyResult();
    }

    @Override
    public void findBackPassword(String account, String newPwd, String verificationCode, String phoneNumber) {
        if (TextUtils.isEmpty(newPwd)) {
            mView.showDataError("请输入新密码");
            return;
        }
        ParameterUtils.resetParams();
        // The key request carries only what noParams and the builder add, and its sign is computed
        // right here while the observable is built, before the map is reset again below.
        ParameterUtils.noParams();
        TreeMap<String, String> rsaMap = ParameterUtils.getParamsMap();
        addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(rsaMap), rsaMap.get(Constant.TIME_STAMP))
                .flatMap(rsaEntity -> {
                    // The password is encrypted with the public key from this reply, so a fresh
                    // key is fetched for every attempt.
                    String userPassword = RSAUtils.encodePwd(newPwd, rsaEntity.getEntity().getPublicKey());
                    String rsaSign = rsaEntity.getEntity().getSign();
                    // The shared map is cleared again here, inside flatMap, which runs only after
                    // the key reply has arrived and the first sign was already taken.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("account", account);
                    ParameterUtils.putParams("mobile", phoneNumber);
                    ParameterUtils.putParams("userPassword", userPassword);
                    ParameterUtils.putParams("code", verificationCode);
                    // The server's rsaSign is signed and sent together with the encrypted
                    // password.
                    ParameterUtils.putParams("rsaSign", rsaSign);
                    TreeMap<String, String> map = ParameterUtils.getParamsMap();
                    return forgetPwdModel.findBackPassword(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                            map.get(Constant.TIME_STAMP), account, phoneNumber, userPassword, verificationCode, rsaSign);
                })
                .subscribe((PublicEntity entity) -> {
                    if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("重置密码异常:" + throwable.getMessage())));
    }

    /**
     * 以用户 id 作账号重置密码，流程同 findBackPassword
     */
    @Override
    public void resetAccountPwd(String userId, String verificationCode, String newPwd, String phoneNumber) {
        // The user id fills the account slot, and since this method's parameter order differs,
        // newPwd and verificationCode are passed in findBackPassword's order here.
        findBackPassword(userId, newPwd, verificationCode, phoneNumber);
    }
}
