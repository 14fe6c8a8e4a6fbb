package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;
import com.talrivel.saidi.exam.entity.GroupExamRecordEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests for the free-composition screen. Each Observable runs on io and emits on the main
 * thread.
 */
public class ExamFreeRecordModel {



    /**
     * 自由组卷界面获取分组列表
     * @param privateKey privateKey
     * @param sign sign
     * @param timeStamp timeStamp
     * @param courseId courseId
     */
    public Observable<GroupExamRecordEntity> getGroupExamRecord(String privateKey, String sign, String timeStamp, String courseId) {

        // Loads the group list for one course.
        return RetrofitUtil.getDemoApi().getGroupExamRecord(privateKey, sign, timeStamp, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试科目
     * @param privateKey privateKey
     * @param sign sign
     * @param timeStamp timeStamp
     * @param courseId courseId
     */
    public Observable<ExamSelectSubject> getExamSubject(String privateKey, String sign, String timeStamp, String courseId) {
        // Loads the subjects that can be chosen for one course.
        return RetrofitUtil.getDemoApi().getExamSubject(privateKey, sign, timeStamp, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开始自定义考试
     * @param privateKey privateKey
     * @param sign sign
     * @param timeStamp timeStamp
     * @param courseId courseId
     * @param departmentId 考试id
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String privateKey, String sign, String timeStamp, String courseId, String departmentId) {

        // Same call as ExamFreeNextModel.startExamFreeCustom. departmentId is passed straight
        // through as text.
        return RetrofitUtil.getDemoApi().startExamFreeCustom(privateKey, sign, timeStamp, courseId, departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
