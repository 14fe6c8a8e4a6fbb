/*
 * Loads the test sites for a course and creates a practice paper from them, both through the
 * Retrofit API. Each request runs on the IO scheduler and delivers its result on the Android main
 * thread.
 */
package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamSitesEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 练习页面逻辑处理
 */
public class ExamPracticeModel {

    /**
     * 获取考点
     *
     * @return
     */
    public Observable<ExamSitesEntity> getExamSites(String privateKey, String sign, String timeStamp, String courseId) {
        // The API method is getTestSite, although this wrapper is named getExamSites.
        return RetrofitUtil.getDemoApi().getTestSite(privateKey, sign, timeStamp, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

        /**
         * 根据考点和用户id创建考点试卷
         * @param privateKey privateKey
         * @param sign sign
         * @param timeStamp timeStamp
         * @param courseId courseId
         * @param examtsId 考试id
         * @param type 1:智能练习、2：智能错题  选传
         * @return
         */
    public Observable<CreateCustomExamEntity> startPointExam(String privateKey, String sign, String timeStamp, String courseId, String examtsId, String testSiteId, int num, String duration, String type) {
        // num is the only numeric argument; duration and type go as strings, and the doc comment
        // says type may be omitted (1 for smart practice, 2 for smart wrong questions).
        return RetrofitUtil.getDemoApi().startPointExam(privateKey, sign, timeStamp, courseId, examtsId, testSiteId, num,duration, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
