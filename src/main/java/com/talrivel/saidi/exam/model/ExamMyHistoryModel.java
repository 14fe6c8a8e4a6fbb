/*
 * Wraps the Retrofit calls behind the exam history screen: the paged list of past exams, an exam's
 * report, retaking an exam, and loading one question with its analysis. Each method forwards its
 * arguments in order, runs the request on the IO scheduler and delivers results on the Android
 * main thread. The last three calls match those in ExamReportModel.
 */
package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMyHistoryModel {
    /**
     * 获取历史考试列表
     *
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param courseId
     * @param departmentId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public Observable<ExamMyHistoryEntity> getExamHistory(String privateKey, String sign, String timeStamp, String courseId, String departmentId,
                                                          String pageIndex, String pageSize) {
        // pageIndex and pageSize are Strings here, not ints, so the caller does any number
        // formatting.
        return RetrofitUtil.getDemoApi().getExamHistory(privateKey, sign, timeStamp, courseId, departmentId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试报告
     */
    public Observable<SelfEvaluationEntity> getExamReport(String privateKey, String sign, String timeStamp, String courseId, String examId) {
        // Same call and argument order as ExamReportModel.getExamReport.
        return RetrofitUtil.getDemoApi().getExamReport(privateKey, sign, timeStamp, courseId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  获取再来一次的考试信息
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String privateKey, String sign, String timeStamp, String userId, String journalRecordId){
        // Needs the user id and the id of the attempt to repeat; the same call appears in
        // ExamReportModel.startAgainExam.
        return RetrofitUtil.getDemoApi().startAgainExam(privateKey, sign, timeStamp, userId, journalRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重新考试需要查看改题的答案解析
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param courseId
     * @param examId
     * @param journalRecordId
     * @return
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String privateKey, String sign, String timeStamp, String courseId, String examId, String journalRecordId, String questionId) {
        // The journalRecordId ties the question to a recorded attempt, and questionId picks the
        // question within it.
        return RetrofitUtil.getDemoApi().getExamQuestion(privateKey, sign, timeStamp, courseId, examId, journalRecordId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
