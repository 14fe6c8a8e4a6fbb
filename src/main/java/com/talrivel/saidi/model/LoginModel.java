package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.JudgeThirdPartySignEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {

    public Observable<PublicEntity> logIn(String sign, String timeStamp,String userId,String params,String account,String password) {
        // params sits between userId and account. All are Strings, so the order must match the API
        // call.
        return RetrofitUtil.getDemoApi().gotoLogin(sign, timeStamp, userId,params, account,password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<PublicEntity> loginBinding(String sign, String timeStamp, String userId, String userCode, String password, String encryption, String mobile, String openId) {
        // openId goes last, after mobile. All eight values are Strings.
        return RetrofitUtil.getDemoApi().loginBinding(sign, timeStamp, userId, userCode, password,encryption, mobile, openId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<JudgeThirdPartySignEntity> thirdPartySign(String sign, String timeStamp, String userId) {
        // Only sign, timeStamp and userId are sent.
        return RetrofitUtil.getDemoApi().getThirdPartySign(sign, timeStamp,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
