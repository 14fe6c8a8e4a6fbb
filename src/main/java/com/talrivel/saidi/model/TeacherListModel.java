/*
 * Loads one page of the teacher list by calling the API's getExperListData, passing currentPage as
 * a String. The request runs on io, and results arrive on the main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ExperListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 名师列表
 */
public class TeacherListModel {

    public Observable<ExperListEntity> getTeacherList(String privateKey, String sign, String timeStamp, String currentPage) {
        return RetrofitUtil.getDemoApi().getExperListData(privateKey, sign, timeStamp, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
