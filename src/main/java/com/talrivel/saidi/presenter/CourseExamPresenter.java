/*
 * Fetches the practice questions for one lesson of a course and submits the user's answers.
 * getCourseExam shows a loading view and then replaces it with either the content or a retry view;
 * saveCourseExam shows no loading state and reports the finished result through
 * showExamFinishData. Both requests sign a fresh ParameterUtils map whose entries match the model
 * arguments.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CourseExamContract;
import com.talrivel.saidi.exam.model.ExamBeginModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 随堂练习：取某节课的练习题，提交答案
 */
public class CourseExamPresenter extends BasePresenter<CourseExamContract.View> implements CourseExamContract.Presenter {

    private final ExamBeginModel examBeginModel;

    public CourseExamPresenter(Context context) {
        this.mContext = context;
        examBeginModel = new ExamBeginModel();
    }

    @Override
    public void getCourseExam(String courseId, String scheduleId, String userId) {
        // The loading view goes up before the request is built, and each handler below replaces
        // it.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("scheduleId", scheduleId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId, scheduleId, userId).subscribe(entity -> {
            mView.showContentView();
            // A successful reply without an entity is treated as an error and shows the server
            // message.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取随堂练习异常:" + throwable.getMessage());
            mView.showRetryView();
            // Every thrown error is shown as the same no-network message, whatever its cause.
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * json 为答案 [{"questionId":…,"userAnswer":…}]，paperId 为本次练习的答题记录id
     */
    @Override
    public void saveCourseExam(String json, String userId, String paperId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // paperId is signed under the key userJournalId, and json is signed as answerRecord in its
        // raw string form.
        ParameterUtils.putParams("userJournalId", paperId);
        ParameterUtils.putParams("answerRecord", json);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, null, paperId, json).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showExamFinishData(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "提交随堂练习异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
