/*
 * Both requests take only the signing triple and emit the same ProtocolEntity type, so one
 * subscriber can render either; each runs on the io scheduler and emits on the Android main
 * thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ProtocolEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户协议与隐私政策（HTML）
 */
public class ProtocolModel {

    public Observable<ProtocolEntity> getProtocol(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getProtocol(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ProtocolEntity> getPrivacy(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getPrivacy(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
