/*
 * Wraps the course list, classification and filter requests on RetrofitUtil.getDemoApi(). Each
 * request is subscribed on the RxJava io scheduler and delivered on the Android main thread. Every
 * method passes its arguments through in the same order and keeps no state, so one instance can
 * serve any number of screens.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程列表、分类、筛选条件和专项课。
 */
public class CourseListModel {

    /**
     * Every filter is a string and reaches the API unchanged; the method adds no defaults, so a
     * caller that uses one filter still supplies the rest, and SearchModel passes null for the
     * ones it leaves out.
     */
    public Observable<CourseListEntity> getCourseListData(String privateKey, String sign, String timeStamp, String currentPage,
                                                          String orderType, String subjectIds, String courseName, String year,
                                                          String courseLabels, String couType, String teacherIds) {
        return RetrofitUtil.getDemoApi().getCourseListData(privateKey, sign, timeStamp, currentPage, orderType, subjectIds,
                courseName, year, courseLabels, couType, teacherIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AssortEntry> getAssortData(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getVocationDataText(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SelectEntity> getSelectEntity(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getSelectData(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 专项课：按类型和课程名筛选，分页。
     */
    public Observable<CourseListEntity> getGroomEntityData(String privateKey, String sign, String timeStamp, String couType, String courseName, int page) {
        // Calls the shorter getCourseListData overload, which takes a type, a name and an int page
        // instead of the full filter set, yet emits the same CourseListEntity as getCourseListData
        // above.
        return RetrofitUtil.getDemoApi().getCourseListData(privateKey, sign, timeStamp, couType, courseName, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
