/*
 * Requests the RSA data with only the signing triple on the io scheduler and delivers the
 * RsaEntity on the Android main thread; getRsaSgin forwards to the API's getRsaSign.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.RsaEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录前取 RSA 公钥和签名。
 */
public class RsaModel {

    public Observable<RsaEntity> getRsaSgin(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getRsaSign(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
