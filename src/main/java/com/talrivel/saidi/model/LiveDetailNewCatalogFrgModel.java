package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailNewCatalogFrgModel {
    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String sign, String timeStamp, String userId, int liveCourseId, int courseId){
        // liveCourseId comes before courseId. Both are ints, so swapping them compiles but sends
        // the ids reversed.
        return RetrofitUtil.getDemoApi().getLiveDetailCatalogData(sign,timeStamp,userId,liveCourseId,courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
