/*
 * Serves the second step of building a custom exam: it loads the question types available to the
 * stored user, and it starts an exam from a rule set given as JSON. Both methods read the user id
 * from preferences, fill and sign the ParameterUtils parameters, and call the ExamFreeNextModel
 * created in the constructor. Each result goes to the view through addSubscription; a network
 * failure logs the error and shows the no-network message.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamFreeNextContract;
import com.talrivel.saidi.exam.model.ExamFreeNextModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 自由组卷第二步：题型列表和按规则开始考试
 */
public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements ExamFreeNextContract.Presenter {

    private final Context context;
    private final ExamFreeNextModel examFreeNextModel;

    public ExamFreeNextPresenter(Context context) {
        this.context = context;
        examFreeNextModel = new ExamFreeNextModel();
    }

    @Override
    public void getExamQuestionType() {
        // The user id is the only signed parameter for the type list.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeNextModel.getExamQuestionType(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(entity -> {
            // The type list counts as loaded only with a non-null entity. A success response
            // without data falls through to the error message.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取自由组卷题型异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * 接口的 courseId 带用户id，departmentId 带组卷规则 json
     */
    @Override
    public void startExamFreeCustom(String json) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // The signed key courseId carries the user id and departmentId carries the rule JSON. The
        // model receives the same two values in the same order, and renaming either key changes
        // the sign.
        ParameterUtils.putParams("courseId", userId);
        ParameterUtils.putParams("departmentId", json);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeNextModel.startExamFreeCustom(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, json).subscribe(entity -> {
            // Starting the exam checks only isSuccess, so the whole response entity is handed to
            // showExam.
            if (entity.isSuccess()) {
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "开始自由组卷考试异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
