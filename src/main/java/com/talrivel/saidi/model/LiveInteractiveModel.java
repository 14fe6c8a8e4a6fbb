/*
 * Calls the API's getClassBindingCourse for one classId and returns a LiveInteractiveEntity. The
 * request is subscribed on the IO scheduler and the result is observed on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.LiveInteractiveEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Has no fields, so one instance can serve any number of calls.
 */
public class LiveInteractiveModel {
    public Observable<LiveInteractiveEntity> getClassBindingCourse(String privateKey, String sign, String timeStamp, String classId) {
        // classId is the only value sent beyond privateKey, sign and timeStamp.
        return RetrofitUtil.getDemoApi().getClassBindingCourse(privateKey, sign,timeStamp, classId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
