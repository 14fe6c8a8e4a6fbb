package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailNewCatalogFrgModel {
    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String privateKey, String sign, String timeStamp, int userId, int courseId){
        // userId comes before courseId. Both are ints, so swapping them compiles but sends
        // the ids reversed.
        return RetrofitUtil.getDemoApi().getLiveDetailCatalogData(privateKey,sign,timeStamp,userId,courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
