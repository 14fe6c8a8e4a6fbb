/*
 * Wraps the exam-taking endpoints of the Retrofit API: starting an exam, loading questions and the
 * answer card, saving answers, moving between questions, submitting, course practice and collected
 * questions. Each method passes its arguments on in order to RetrofitUtil.getDemoApi(), asks for
 * the request to run on the IO scheduler, and delivers results and errors on the Android main
 * thread, so subscribers may update views directly. The class holds no state, and each call builds
 * a new Observable.
 */
package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.entity.CourseExamEntity;
import com.talrivel.saidi.entity.ExamForCourseEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.exam.entity.CollectionQuestionEntity;
import com.talrivel.saidi.exam.entity.ExamCardEntity2;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamBeginModel {
    /**
     * 获取试题信息
     *
     * @return
     */
    public Observable<ExamQusDetailsEntity> startExam(String privateKey, String sign, String timeStamp, String courseId, String examId) {
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // makes onNext and onError arrive where views may be touched.
        return RetrofitUtil.getDemoApi().startExam(privateKey, sign, timeStamp, courseId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取试题信息
     *
     * @return
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String privateKey, String sign, String timeStamp, String courseId, String examId, String journalRecordId, String questionId) {
        // Same API call with the same argument order as getExamQuestion in ExamMyHistoryModel and
        // ExamReportModel.
        return RetrofitUtil.getDemoApi().getExamQuestion(privateKey, sign, timeStamp, courseId, examId, journalRecordId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取答题卡
     *
     * @param privateKey privateKey
     * @param sign sign
     * @param timeStamp timeStamp
     * @param courseId 课程id
     * @param examsId 考试id
     * @return
     */
    public Observable<ExamCardEntity2> getExamCard(String privateKey, String sign, String timeStamp, String courseId, String examsId) {
        // The parameter here is named examsId, but it fills the same fifth slot that examId fills
        // in startExam.
        return RetrofitUtil.getDemoApi().getExamCard(privateKey, sign, timeStamp, courseId, examsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存题目
     *
     * @param privateKey privateKey
     * @param sign sign
     * @param timeStamp timeStamp
     * @param courseId 课程id
     * @param questionId 题目id
     * @return
     */
    public Observable<PublicEntity> saveQuestionRecord(String privateKey, String sign, String timeStamp, String courseId, String questionId, String journalId, String answerRecord) {
        // answerRecord is forwarded as an opaque string, so its format is whatever the caller
        // serializes.
        return RetrofitUtil.getDemoApi().saveQuestionRecord(privateKey, sign, timeStamp, courseId, questionId, journalId, answerRecord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *  在线考试获取上一题和下一题
     */
    public Observable<ExamQusDetailsEntity> getNewCourseExam(String privateKey, String sign, String timeStamp, String journalId, String sort, String courseId){
        // journalId comes before courseId here, unlike most methods in this class. Because all of
        // them are Strings, a swap still compiles.
        return RetrofitUtil.getDemoApi().getNewCourseExam(privateKey, sign, timeStamp, journalId, sort, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *  提交考试
     */
    public Observable<PublicEntity> saveExamRecord(String privateKey, String sign, String timeStamp, String journalId, String userId, String answerRecord, String courseId){
        // Argument order is journalId, userId, answerRecord, courseId. Every one is a String, so
        // the compiler cannot catch a misordered call.
        return RetrofitUtil.getDemoApi().saveExamRecord(privateKey, sign, timeStamp, journalId, userId, answerRecord, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     *  课程随堂练习：某节课（scheduleId 为目录id）的练习题
     */
    public Observable<CourseExamEntity> getCourseExam(String privateKey, String sign, String timeStamp, String courseId, String scheduleId, String userId){
        // courseId comes before userId here, while saveCourseExam takes userId first.
        return RetrofitUtil.getDemoApi().getCourseExam(privateKey, sign, timeStamp, courseId, scheduleId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  提交课程考试
     */
    public Observable<ExamForCourseEntity> saveCourseExam(String privateKey, String sign, String timeStamp, String userId, String courseId, String userJournalId, String answerRecord){
        // userId precedes courseId, the reverse of getCourseExam. Callers must match each method's
        // own order.
        return RetrofitUtil.getDemoApi().saveCourseExam(privateKey, sign, timeStamp, userId, courseId, userJournalId, answerRecord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  进入收藏页面获取对应的收藏信息
     */
    public Observable<CollectionQuestionEntity> questionCollection(String privateKey, String sign, String timeStamp, long courseId, int pageIndex, int pageType, int examId){
        // Unlike the other methods, this one takes numbers: a long courseId and int paging and
        // exam values, passed to the API as they are.
        return RetrofitUtil.getDemoApi().questionCollection(privateKey, sign, timeStamp, courseId, pageIndex, pageType, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
