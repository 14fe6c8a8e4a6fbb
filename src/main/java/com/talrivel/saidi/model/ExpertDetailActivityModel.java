package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.ExpertQuestionListEntity;
import com.talrivel.saidi.entity.SubEntity;
import com.talrivel.saidi.entity.TeacherInfoEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each method wraps one call on the shared API from RetrofitUtil. The request runs on the IO
 * scheduler, and results and errors arrive on the Android main thread, so subscribers can update
 * views directly.
 */
public class ExpertDetailActivityModel {
    public Observable<ExpertQuestionListEntity> getExperQuestionByTeacherId(String sign, String timeStamp,String userId, String signature, String pageNo,String pageSize) {
        return RetrofitUtil.getDemoApi().getExperQuestionListData(sign ,  timeStamp,userId ,signature ,pageNo , pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * teacherId is a long here, while the page values in the other calls are Strings.
     */
    public Observable<TeacherInfoEntity> getTeacherInfoDataA(String sign, String timeStamp,String userId,String signature,long teacherId){
        return RetrofitUtil.getDemoApi().getTeacherInfoData(sign,timeStamp,userId,signature,teacherId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CourseListEntity> getCourseListData(String sign, String timeStamp,String userId,String signature,String pageNo,String pageSize) {
        return RetrofitUtil.getDemoApi().getCourseListData( sign, timeStamp, userId, signature, pageNo,pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加一对一预约信息
     * @return SubEntity
     */
    public Observable<SubEntity> subEntityObservable(String sign,String time, String userId,String params,String teacherId,String phone,String consigneeName,String teacherNews){
        return RetrofitUtil.getDemoApi().addSubscriptData(sign,time,userId,params,teacherId,phone,consigneeName,teacherNews)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * This variant sends only a course id and a phone, with none of the one-to-one teacher fields
     * that subEntityObservable sends.
     */
    public Observable<SubEntity> subEntityObservable2(String sign,String time, String userId,String courseId,String phone){
        return RetrofitUtil.getDemoApi().addSubscriptData2(sign,time,userId,courseId,phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
