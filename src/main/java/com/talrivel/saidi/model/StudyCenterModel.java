/*
 * Fetches the study center summary and the filtered, paged course list for a user. Both requests
 * run on the io scheduler and emit a StudyCenterEntity on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.StudyCenterEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 学习中心：学习统计与我的课程列表。
 */
public class StudyCenterModel {

    public Observable<StudyCenterEntity> getStudyCenterBasicData(String privateKey, String sign, String timeStamp, int userId) {
        return RetrofitUtil.getDemoApi().getStudyCenterBasicData(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Filters are strings while userId and currentPage are ints, and the API receives them in the
     * same order, courseName through currentPage.
     */
    public Observable<StudyCenterEntity> getStudyCenterCourseList(String privateKey, String sign, String timeStamp, String courseName,
                                                                  String expire, String subjectIds, String orderType, int userId,
                                                                  int currentPage) {
        return RetrofitUtil.getDemoApi().getStudyCenterCourseList(privateKey, sign, timeStamp, courseName, expire, subjectIds,
                orderType, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
