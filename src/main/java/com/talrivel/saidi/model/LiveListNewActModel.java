/*
 * Supplies a live course list page with three calls: the paged, filtered course list, the vocation
 * data and the selection data. The list call maps its eleven arguments onto the API in a different
 * order. The other two calls pass only privateKey, sign and timeStamp. Each Observable subscribes
 * on the IO scheduler and observes on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveListNewActModel {
    /**
     * currentPage and orderType are ints; every other filter is a String.
     */
    public Observable<LiveCourseListEntity> getLiveCourseListData(String privateKey, String sign, String timeStamp, int currentPage , String subjectIds, int orderType , String year,String teacherIds,String courseLabels,String couType,String courseName) {
        // The API order differs from this method's. courseName goes right after sign, and
        // orderType comes before subjectIds. Keep this mapping when either signature changes.
        return RetrofitUtil.getDemoApi().getLiveCourseListData(privateKey, sign,courseName,timeStamp, currentPage, orderType,subjectIds,year,teacherIds,courseLabels,couType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * MajorSelectModel.getVocationDataNew makes this same getVocationDataText call with the same
     * three arguments.
     */
    public Observable<AssortEntry> getVocationData(String privateKey, String sign, String timeStamp){
        return RetrofitUtil.getDemoApi().getVocationDataText( privateKey,  sign,  timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<SelectEntity> getSelectEntity(String privateKey, String sign,String timeStamp){
        return RetrofitUtil.getDemoApi().getSelectData(privateKey,sign,timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
