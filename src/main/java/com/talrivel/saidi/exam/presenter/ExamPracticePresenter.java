/*
 * Loads the exam points under one sub-subject, then starts a practice exam on a chosen point.
 * getExamSites drives the view's loading, content, empty and retry states. startPointExam only
 * reports the started exam or an error. Both sign their parameters through ParameterUtils and call
 * the ExamPracticeModel created in the constructor.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamPracticeContract;
import com.talrivel.saidi.exam.model.ExamPracticeModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 考点练习：子科目下的考点、按考点出题
 */
public class ExamPracticePresenter extends BasePresenter<ExamPracticeContract.View> implements ExamPracticeContract.Presenter {

    private final Context context;
    private final ExamPracticeModel examPracticeModel;

    public ExamPracticePresenter(Context context) {
        this.context = context;
        examPracticeModel = new ExamPracticeModel();
    }

    /**
     * 接口的 courseId 带子科目id（loreId）
     */
    @Override
    public void getExamSites(String loreId) {
        // The loading view is shown on every call, not just the first. It is cleared by
        // showContentView on any response, or replaced by the retry view on a transport failure.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", loreId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.getExamSites(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), loreId).subscribe(entity -> {
            mView.showContentView();
            // A null entity is treated as an error. A non-null but empty list shows the empty view
            // with its own message instead of an empty list.
            if (entity.isSuccess() && entity.getEntity() != null) {
                if (entity.getEntity().isEmpty()) {
                    mView.showEmptyView("该科目下暂无考点");
                } else {
                    mView.showDataSuccess(entity);
                }
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取考点异常:" + throwable.getMessage());
            mView.showRetryView();
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * courseId 带子科目id，examtsId 带用户id；不限时（duration 不发送）
     */
    @Override
    public void startPointExam(String loreId, String testSiteId, int num, String type) {
        // The user id is read fresh from preferences and signed under the examtsId key.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", loreId);
        ParameterUtils.putParams("examtsId", userId);
        ParameterUtils.putParams("testSiteId", testSiteId);
        // The question count is signed as its decimal string and also passed to the model as the
        // int. For example, 20 is signed as "20" and sent as 20.
        ParameterUtils.putParams("num", String.valueOf(num));
        ParameterUtils.putParams("type", type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The null in the model call is the unsigned duration. type is signed and sent last.
        addSubscription(examPracticeModel.startPointExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), loreId, userId, testSiteId, num, null, type).subscribe(entity -> {
            if (entity.isSuccess()) {
                // The started practice exam is passed on whenever isSuccess holds, without
                // checking the entity.
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "开始考点练习异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
