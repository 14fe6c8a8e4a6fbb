package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Report and retake requests for a finished exam. All run on io and emit on the main thread.
 */
public class ExamReportModel {

    /**
     * 获取考试报告
     */
    public Observable<SelfEvaluationEntity> getExamReport(String token, String api, String appId, String courseId, String examId) {
        // Same call as ExamMyHistoryModel.getExamReport.
        return RetrofitUtil.getDemoApi().getExamReport(token, api, appId, courseId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  获取再来一次的考试信息
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String token, String api, String appId, String userId, String journalRecordId){
        // Same call as ExamMyHistoryModel.startAgainExam.
        return RetrofitUtil.getDemoApi().startAgainExam(token, api, appId, userId, journalRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *  获取再来一次的考试信息
     */
    public Observable<CreateCustomExamEntity> startNumAgainExam(String token, String api, String appId, String userId, String journalRecordId){
        // Takes the same arguments as startAgainExam but calls startNumAgainExam.
        return RetrofitUtil.getDemoApi().startNumAgainExam(token, api, appId, userId, journalRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重新考试需要查看改题的答案解析
     * @param token
     * @param api
     * @param appId
     * @param courseId 课程id
     * @param questionId 题目id
     * @param journalRecordId 考试记录id
     * @return
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String token, String api, String appId, String courseId, String questionId, String journalRecordId, String isFalse) {
        // Order is courseId, questionId, journalRecordId, isFalse, the same as the history model
        // and not ExamBeginModel.
        return RetrofitUtil.getDemoApi().getExamQuestion(token, api, appId, courseId, questionId, journalRecordId, isFalse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
