/*
 * Wraps five server calls for a teacher's page: the teacher's question list, the teacher info, a
 * course list and two kinds of booking submission. Each one is an RxJava Observable built from the
 * shared API object that RetrofitUtil.getDemoApi() returns. Every method passes its arguments on
 * in the order it receives them and adds the same two operators. subscribeOn(Schedulers.io()) runs
 * the request off the main thread, and observeOn(AndroidSchedulers.mainThread()) lets the
 * subscriber touch views. The class has no fields, so callers may make these calls in any order.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.ExpertQuestionListEntity;
import com.talrivel.saidi.entity.SubEntity;
import com.talrivel.saidi.entity.TeacherInfoEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertDetailActivityModel {
    /**
     * teacherId comes before userId and currentPage goes last. All three are Strings, so a swapped
     * pair still compiles.
     */
    public Observable<ExpertQuestionListEntity> getExperQuestionByTeacherId(String privateKey, String sign,String timeStamp, String teacherId, String userId,String currentPage) {
        return RetrofitUtil.getDemoApi().getExperQuestionListData(privateKey ,  sign,timeStamp ,teacherId ,userId , currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * userId is a long here, while the page values in the other calls are Strings.
     */
    public Observable<TeacherInfoEntity> getTeacherInfoDataA(String privateKey, String sign,String timeStamp,String teacherId,long userId){
        return RetrofitUtil.getDemoApi().getTeacherInfoData(privateKey,sign,timeStamp,teacherId,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * teacherIds is sent as a single String, with isNotTypeKey between it and currentPage.
     */
    public Observable<CourseListEntity> getCourseListData(String privateKey, String sign,String timeStamp,String teacherIds,String isNotTypeKey,String currentPage) {
        return RetrofitUtil.getDemoApi().getCourseListData( privateKey, sign, timeStamp, teacherIds, isNotTypeKey,currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加一对一预约信息
     * @return SubEntity
     */
    public Observable<SubEntity> subEntityObservable(String privateKey,String sign, String timeStamp,String id,String dataId,String userId,String type,String status){
        return RetrofitUtil.getDemoApi().addSubscriptData(privateKey,sign,timeStamp,id,dataId,userId,type,status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * This variant sends only an id and a status, with none of the one-to-one teacher fields
     * that subEntityObservable sends.
     */
    public Observable<SubEntity> subEntityObservable2(String privateKey,String sign, String timeStamp,String id,String status){
        // Both booking variants return SubEntity, so one subscriber type can handle either result.
        return RetrofitUtil.getDemoApi().addSubscriptData2(privateKey,sign,timeStamp,id,status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
