package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.LiveInteractiveEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveInteractiveModel {
    public Observable<LiveInteractiveEntity> getClassBindingCourse(String sign, String timeStamp, String userId, String classId) {
        // classId is the only value sent beyond sign, timeStamp and userId.
        return RetrofitUtil.getDemoApi().getClassBindingCourse(sign, timeStamp,userId, classId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
