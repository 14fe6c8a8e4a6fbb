package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * History, report and retake requests. All run on io and emit on the main thread.
 */
public class ExamMyHistoryModel {
    /**
     * 获取历史考试列表
     *
     * @param token
     * @param api
     * @param appId
     * @param courseId
     * @param departmentId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public Observable<ExamMyHistoryEntity> getExamHistory(String token, String api, String appId, String courseId, String departmentId,
                                                          String pageIndex, String pageSize) {
        // Paging values are sent as text, for example "1" and "10".
        return RetrofitUtil.getDemoApi().getExamHistory(token, api, appId, courseId, departmentId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试报告
     */
    public Observable<SelfEvaluationEntity> getExamReport(String token, String api, String appId, String courseId, String examId) {
        // Same call as ExamReportModel.getExamReport.
        return RetrofitUtil.getDemoApi().getExamReport(token, api, appId, courseId, examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  获取再来一次的考试信息
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String token, String api, String appId, String userId, String journalRecordId){
        // journalRecordId picks the earlier attempt that is being repeated.
        return RetrofitUtil.getDemoApi().startAgainExam(token, api, appId, userId, journalRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重新考试需要查看改题的答案解析
     * @param token
     * @param api
     * @param appId
     * @param courseId
     * @param questionId
     * @param journalRecordId
     * @return
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String token, String api, String appId, String courseId, String questionId, String journalRecordId, String isFalse) {
        // Passed in the order courseId, questionId, journalRecordId, isFalse. This differs from
        // ExamBeginModel.getExamQuestion, which calls the same API method.
        return RetrofitUtil.getDemoApi().getExamQuestion(token, api, appId, courseId, questionId, journalRecordId, isFalse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
