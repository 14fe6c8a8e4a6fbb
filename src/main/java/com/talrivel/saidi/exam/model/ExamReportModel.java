/*
 * Wraps the Retrofit calls used after an exam: the exam report, two ways to start a retake, and
 * loading one question with its answer analysis. Each method forwards its arguments unchanged,
 * runs the request on the IO scheduler and delivers results on the Android main thread.
 */
package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamReportModel {

    /**
     * 获取考试报告
     */
    public Observable<SelfEvaluationEntity> getExamReport(String privateKey, String sign, String timeStamp, String courseId, String examId) {
        // Takes courseId before examId; both are Strings, so a swap compiles without error.
        return RetrofitUtil.getDemoApi().getExamReport(privateKey, sign, timeStamp, courseId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  获取再来一次的考试信息
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String privateKey, String sign, String timeStamp, String userId, String journalRecordId){
        // Same signature as startNumAgainExam below, but it calls a different API method,
        // startAgainExam.
        return RetrofitUtil.getDemoApi().startAgainExam(privateKey, sign, timeStamp, userId, journalRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *  获取再来一次的考试信息
     */
    public Observable<CreateCustomExamEntity> startNumAgainExam(String privateKey, String sign, String timeStamp, String userId, String journalRecordId){
        // Calls startNumAgainExam on the API with the same arguments as startAgainExam, so the
        // caller chooses which retake request to send.
        return RetrofitUtil.getDemoApi().startNumAgainExam(privateKey, sign, timeStamp, userId, journalRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重新考试需要查看改题的答案解析
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param courseId 课程id
     * @param examId
     * @param journalRecordId 考试记录id
     * @return
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String privateKey, String sign, String timeStamp, String courseId, String examId, String journalRecordId, String questionId) {
        // questionId is the last argument, after courseId, examId and journalRecordId, and all of
        // them are Strings.
        return RetrofitUtil.getDemoApi().getExamQuestion(privateKey, sign, timeStamp, courseId, examId, journalRecordId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
