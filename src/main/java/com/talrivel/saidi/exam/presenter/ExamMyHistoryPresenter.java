/*
 * Loads the stored user's exam records one page at a time and restarts a past exam from its record
 * id. Each method fills and signs the ParameterUtils parameters, calls the ExamMyHistoryModel
 * built in the constructor, and sends the response to the view. Success paths call showDataSuccess
 * or showExam, and failures call showDataError, with the no-network message used for transport
 * errors.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamMyHistoryContract;
import com.talrivel.saidi.exam.model.ExamMyHistoryModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 考试记录：分页列表、再考一次
 */
public class ExamMyHistoryPresenter extends BasePresenter<ExamMyHistoryContract.View> implements ExamMyHistoryContract.Presenter {

    /**
     * 每页条数
     */
    public static final int PAGE_SIZE = 10;

    private final Context context;
    private final ExamMyHistoryModel examMyHistoryModel;

    public ExamMyHistoryPresenter(Context context) {
        this.context = context;
        examMyHistoryModel = new ExamMyHistoryModel();
    }

    /**
     * 不限课程（courseId 不发送），用户id走接口的 departmentId
     */
    @Override
    public void getExamHistory(int pageIndex) {
        // The page values are turned into strings once and used both for signing and for the
        // request. For page 2 the request signs and sends pageIndex "2" and pageSize "10".
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        String page = String.valueOf(pageIndex);
        String pageSize = String.valueOf(PAGE_SIZE);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("departmentId", userId);
        ParameterUtils.putParams("pageIndex", page);
        ParameterUtils.putParams("pageSize", pageSize);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The null argument is the course filter. It is never put into the map, so it stays out of
        // the sign.
        addSubscription(examMyHistoryModel.getExamHistory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), null, userId, page, pageSize).subscribe(entity -> {
            // The history list is shown only with a non-null entity; a success without data shows
            // the server message.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取考试记录异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    @Override
    public void startAgainExam(String recordId) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // These are the same keys and values that ExamReportPresenter.startAgainExam signs for its
        // retake.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("journalRecordId", recordId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.startAgainExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, recordId).subscribe(entity -> {
            // A retake only needs isSuccess; the full response is handed to showExam.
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
}
