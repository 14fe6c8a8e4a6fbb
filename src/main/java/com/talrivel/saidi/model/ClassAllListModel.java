/*
 * Two REST calls for classes: a paged list filtered by name, and joining one class. Each runs on
 * the IO scheduler and delivers on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 班级（群组）列表与加入班级。
 */
public class ClassAllListModel {

    public Observable<ClassAllEntity> getClassAllList(String privateKey, String sign, String timeStamp, String className, int page) {
        // className filters the list and page selects which page. Both go to the API unchanged.
        return RetrofitUtil.getDemoApi().getClassAllList(privateKey, sign, timeStamp, className, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddClassEntity> addClass(String privateKey, String sign, String timeStamp, String userId, String classId) {
        // Joins userId to classId. The reply is an AddClassEntity rather than the shared
        // PublicEntity.
        return RetrofitUtil.getDemoApi().addClass(privateKey, sign, timeStamp, userId, classId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
