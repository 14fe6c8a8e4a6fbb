/*
 * Asks the API for version information using only the signing trio of privateKey, sign and
 * timeStamp. The request runs on io, and the VersionCheckEntity is returned on the Android main
 * thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.VersionCheckEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionCheckModel {

    public Observable<VersionCheckEntity> checkVersion(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().checkVersion(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
