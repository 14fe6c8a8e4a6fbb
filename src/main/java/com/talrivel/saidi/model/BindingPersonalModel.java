/*
 * Wraps the verification-code and account-setting REST calls: checking SMS and email codes,
 * binding or changing a phone number or email, and setting a password. Each call forwards its
 * arguments in order to the Retrofit API, runs on the IO scheduler and emits on the Android main
 * thread. Nothing is sent until the Observable is subscribed. bindingPhoneNum and setPerfectPwd
 * identify the user by sessionId, while checkEmailCode, sendEmailCode, bindingPhoneNumNew and
 * bindingEmailNum pass a userId.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.PublicStringEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 验证码校验、绑定/更换手机号和邮箱、设置登录密码
 */
public class BindingPersonalModel {

    /**
     * Unlike the other calls here, this sends no user id, only the mobile number, the code and
     * sendType. Its reply is a PublicStringEntity.
     */
    public Observable<PublicStringEntity> checkMobileCode(String privateKey, String sign, String timeStamp, String mobile,
                                                          String code, String sendType) {
        return RetrofitUtil.getDemoApi().checkMobileCode(privateKey, sign, timeStamp, mobile, code, sendType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests a code for the given email. sendType is forwarded unchanged.
     */
    public Observable<PublicEntity> sendEmailCode(String privateKey, String sign, String timeStamp, String userId,
                                                  String email, String sendType) {
        return RetrofitUtil.getDemoApi().sendEmailCode(privateKey, sign, timeStamp, userId, email, sendType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Binds a phone number for a user known only by sessionId, using the code sent to that number.
     */
    public Observable<PublicEntity> bindingPhoneNum(String privateKey, String sign, String timeStamp, String sessionId,
                                                    String mobile, String code) {
        return RetrofitUtil.getDemoApi().bindingPhoneNum(privateKey, sign, timeStamp, sessionId, mobile, code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Variant keyed by userId. It sends both code and oldCode along with the new mobile number.
     */
    public Observable<PublicEntity> bindingPhoneNumNew(String privateKey, String sign, String timeStamp, String userId,
                                                       String mobile, String code, String oldCode) {
        return RetrofitUtil.getDemoApi().bindingPhoneNumNew(privateKey, sign, timeStamp, userId, mobile, code, oldCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks the code sent to the email for the given user.
     */
    public Observable<PublicEntity> checkEmailCode(String privateKey, String sign, String timeStamp, String userId,
                                                   String email, String code) {
        return RetrofitUtil.getDemoApi().checkEmailCode(privateKey, sign, timeStamp, userId, email, code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> bindingEmailNum(String privateKey, String sign, String timeStamp, String userId,
                                                    String email, String code, String oldCode) {
        // Email counterpart of bindingPhoneNumNew, also carrying both code and oldCode.
        return RetrofitUtil.getDemoApi().bindingEmailNum(privateKey, sign, timeStamp, userId, email, code, oldCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> setPerfectPwd(String privateKey, String sign, String timeStamp, String sessionId,
                                                  String userPassword, String rsaSign) {
        // userPassword and rsaSign are both forwarded as given; no encoding is done here.
        return RetrofitUtil.getDemoApi().setPerfectPwd(privateKey, sign, timeStamp, sessionId, userPassword, rsaSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
