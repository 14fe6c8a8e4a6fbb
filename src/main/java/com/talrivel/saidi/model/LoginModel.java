package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.JudgeThirdPartySignEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {

    public Observable<PublicEntity> logIn(String privateKey, String sign,String timeStamp,String account,String userPassword,String rsaSign) {
        // account sits between timeStamp and userPassword. All are Strings, so the order must match
        // the API call.
        return RetrofitUtil.getDemoApi().gotoLogin(privateKey, sign, timeStamp,account, userPassword,rsaSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<PublicEntity> loginBinding(String privateKey, String sign, String timeStamp, String appType, String appId, String cusName, String avatar, String from) {
        // from goes last, after avatar. All eight values are Strings.
        return RetrofitUtil.getDemoApi().loginBinding(privateKey, sign, timeStamp, appType, appId,cusName, avatar, from)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<JudgeThirdPartySignEntity> thirdPartySign(String privateKey, String sign, String timeStamp) {
        // Only privateKey, sign and timeStamp are sent.
        return RetrofitUtil.getDemoApi().getThirdPartySign(privateKey, sign,timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
