/*
 * Loads the result of a finished lesson practice through the exam report model. The record id is
 * signed as examId and passed as the last model argument; the argument before it is null and is
 * not in the signed map. On a reply the view moves from loading to content, and on a thrown error
 * it moves to retry.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CourseExamReportContract;
import com.talrivel.saidi.exam.model.ExamReportModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 随堂练习结果：与考试报告同一个接口，记录id走 examId
 */
public class CourseExamReportPresenter extends BasePresenter<CourseExamReportContract.View> implements CourseExamReportContract.Presenter {

    private final ExamReportModel examReportModel;

    public CourseExamReportPresenter(Context context) {
        this.mContext = context;
        examReportModel = new ExamReportModel();
    }

    @Override
    public void getExamReport(String paperId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("examId", paperId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel.getExamReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), null, paperId).subscribe(entity -> {
            mView.showContentView();
            // A reply without an entity is handled the same way as a failed one.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取随堂练习结果异常:" + throwable.getMessage());
            mView.showRetryView();
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
