/*
 * Sends two account requests that both pair a mobile number with a code: registering a new account
 * and binding a phone to a session's account. Both run on the io scheduler and emit a PublicEntity
 * on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterAccountModel {

    /**
     * 注册：userPassword 为 RSA 加密后的密码，rsaSign 为取公钥时一并返回的签名
     */
    public Observable<PublicEntity> registerAccount(String privateKey, String sign, String timeStamp, String mobile,
                                                    String code, String userPassword, String rsaSign) {
        // The method does no encryption itself, so the caller must fetch the RSA data (see
        // RsaModel) and prepare userPassword and rsaSign before calling.
        return RetrofitUtil.getDemoApi().registerAccount(privateKey, sign, timeStamp, mobile, code, userPassword, rsaSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 完善资料：给 sessionId 对应的账号绑定手机号
     */
    public Observable<PublicEntity> completeInformation(String privateKey, String sign, String timeStamp, String sessionId,
                                                        String mobile, String code) {
        // Identifies the account by sessionId rather than a user id.
        return RetrofitUtil.getDemoApi().completeInformation(privateKey, sign, timeStamp, sessionId, mobile, code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
