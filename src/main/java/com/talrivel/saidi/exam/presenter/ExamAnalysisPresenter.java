/*
 * Presenter for the answer-analysis screen with two independent actions: restart an exam from a
 * past record, and collect or uncollect a question. Each action builds signed parameters through
 * the shared ParameterUtils and calls the matching model. On success it passes the result to the
 * view; otherwise it shows the server message. Network errors are logged and shown as a generic
 * message.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamAnalysisContract;
import com.talrivel.saidi.exam.model.ExamCollectModel;
import com.talrivel.saidi.exam.model.ExamReportModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 答案解析：再练一次、收藏
 */
public class ExamAnalysisPresenter extends BasePresenter<ExamAnalysisContract.View> implements ExamAnalysisContract.Presenter {

    private final Context context;
    private final ExamReportModel examReportModel;
    private final ExamCollectModel examCollectModel;

    public ExamAnalysisPresenter(Context context) {
        this.context = context;
        examReportModel = new ExamReportModel();
        examCollectModel = new ExamCollectModel();
    }

    @Override
    public void startAgainExam(String recordId) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // journalRecordId names the record being retried; the same value is sent to the model as
        // recordId.
        ParameterUtils.putParams("journalRecordId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.startAgainExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, recordId).subscribe(entity -> {
            // Only isSuccess is checked here; the entity goes to showExam exactly as returned.
            if (entity.isSuccess()) {
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "再练一次异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    @Override
    public void collectQuestion(int questionId, boolean collect) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        // Maps the boolean to the API's type field: true sends "1" to collect, false sends "0" to
        // uncollect.
        String type = collect ? "1" : "0";
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examCollectModel.collectQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(questionId), type).subscribe(entity -> {
            if (entity.isSuccess()) {
                // The view gets the id and the requested state back only after the server accepts
                // the change, so it can update that question's collected state.
                mView.showCollection(questionId, collect);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "收藏题目异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
