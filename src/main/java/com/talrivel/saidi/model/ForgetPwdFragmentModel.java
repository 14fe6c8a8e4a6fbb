package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdFragmentModel {
    /**
     * 找回密码
     * @return PublicEntity
     */
    public Observable<PublicEntity> findBackPassword(String privateKey,String sign, String timeStamp,String account,String mobile,String userPassword,String code,String rsaSign){
        // All eight values are Strings and go to the API in the order received. A swapped pair,
        // such as mobile and userPassword, still compiles.
        return RetrofitUtil.getDemoApi().findBackPassword(privateKey,sign,timeStamp, account, mobile, userPassword,code,rsaSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取验证码
     * @return PublicEntity
     */
    public Observable<PublicEntity> sendMobileCode(String privateKey,String sign, String timeStamp,String mobile,String sendType){
        return RetrofitUtil.getDemoApi().sendMobileCode(privateKey,sign,timeStamp,mobile, sendType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
