/*
 * Builds and sends an account cancellation request from an account and a password. It fills
 * ParameterUtils' static parameter map and derives the sign from that map. It then reads the
 * timestamp back from the same map, so the sign and the timestamp come from one set of parameters.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class LoginOutModel {

    public Observable<PublicEntity> cancellation(String account , String userPassword) {
        // The map is shared through static calls, so the reset and the two puts must run in this
        // order just before getParamsMap.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("userPassword", userPassword);
        TreeMap<String, String> paramMap = ParameterUtils.getParamsMap();
        // Unlike the other models, this call does not take privateKey from the caller; it is fixed
        // to Address.AUTHORIZATION_CODE.
        return RetrofitUtil.getDemoApi().cancellation(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(paramMap), paramMap.get(Constant.TIME_STAMP),account,userPassword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
