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
    public Observable<PublicEntity> findBackPassword(String sign,String time, String userId,String userName,String mobile,String password,String freeBarrier,String encrypts){
        // All eight values are Strings and go to the API in the order received. A swapped pair,
        // such as mobile and password, still compiles.
        return RetrofitUtil.getDemoApi().findBackPassword(sign,time,userId, userName, mobile, password,freeBarrier,encrypts)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取验证码
     * @return PublicEntity
     */
    public Observable<PublicEntity> sendMobileCode(String sign,String time, String userId,String params,String sendUserType){
        return RetrofitUtil.getDemoApi().sendMobileCode(sign,time,userId,params, sendUserType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
