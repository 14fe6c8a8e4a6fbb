/*
 * Serves the exam-report screen: it loads a report by record id, restarts the exam from that
 * record, and pages through the record's questions with their explanations. Only the report
 * request drives the loading, content and retry states; the other two report data or errors. Every
 * request signs its ParameterUtils parameters and calls the ExamReportModel created in the
 * constructor.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamReportContract;
import com.talrivel.saidi.exam.model.ExamReportModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 考试报告：报告、再考一次、按页取带解析的试题
 */
public class ExamReportPresenter extends BasePresenter<ExamReportContract.View> implements ExamReportContract.Presenter {

    private final Context context;
    private final ExamReportModel examReportModel;

    public ExamReportPresenter(Context context) {
        this.context = context;
        examReportModel = new ExamReportModel();
    }

    /**
     * 报告按考试记录id取，记录id走接口的 examId
     */
    @Override
    public void getExamReport(String recordId) {
        // The loading view is shown on every report request. It is cleared by showContentView on
        // any response, or replaced by the retry view when the transport fails.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The record id is signed under examId. The model gets null for the first id argument and
        // the record id second.
        ParameterUtils.putParams("examId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.getExamReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), null, recordId).subscribe(entity -> {
            mView.showContentView();
            // The report is shown only when a non-null entity comes with success.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取考试报告异常:" + throwable.getMessage());
            mView.showRetryView();
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    @Override
    public void startAgainExam(String recordId) {
        // The retry reads the current user id and signs it with journalRecordId, the same keys
        // that ExamMyHistoryPresenter.startAgainExam uses.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("journalRecordId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.startAgainExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, recordId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "再考一次异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * 记录的全部试题按页取：journalRecordId 为记录id，页码走接口的 examId。
     * examType 由记录本身决定，不用发送。
     */
    @Override
    public void getExamQuestion(int examType, int recordId, int page) {
        ParameterUtils.resetParams();
        // The page number goes under the examId key. For page 2 of record 57 the request signs
        // examId "2" and journalRecordId "57", and passes "2" and "57" as the middle arguments.
        ParameterUtils.putParams("examId", String.valueOf(page));
        ParameterUtils.putParams("journalRecordId", String.valueOf(recordId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.getExamQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), null, String.valueOf(page), String.valueOf(recordId), null).subscribe(entity -> {
            // This check also requires the question list itself. A success with a null list shows
            // the server message instead of calling setExamQuestion.
            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null) {
                mView.setExamQuestion(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取试题解析异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
