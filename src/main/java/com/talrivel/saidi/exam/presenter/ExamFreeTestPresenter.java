/*
 * Serves the first step of building a custom exam: it loads the subject list, loads the user's
 * past custom-exam records, and starts an exam directly from a rule JSON. The three requests share
 * the user-id helper and one ExamFreeRecordModel. Each clears the ParameterUtils parameters before
 * filling and signing them. startExamFreeCustom sends the same keys and values as the one in
 * ExamFreeNextPresenter, so a change to that request applies to both.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamFreeTestContract;
import com.talrivel.saidi.exam.model.ExamFreeRecordModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 自由组卷第一步：专业科目、组卷记录、题型不限时直接开始
 */
public class ExamFreeTestPresenter extends BasePresenter<ExamFreeTestContract.View> implements ExamFreeTestContract.Presenter {

    private final Context context;
    private final ExamFreeRecordModel examFreeRecordModel;

    public ExamFreeTestPresenter(Context context) {
        this.context = context;
        examFreeRecordModel = new ExamFreeRecordModel();
    }

    /**
     * The user id is read from preferences and turned into a string each time, so every request
     * uses the current stored value.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getExamSubject() {
        // No key is put, so the sign covers only what the map holds after reset. The null course
        // argument passed below is not part of the signed map.
        ParameterUtils.resetParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getExamSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), null).subscribe(entity -> {
            // Subjects count as loaded only when a non-null entity comes with success.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取考试科目异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }

    /**
     * 用户的自由组卷记录：接口的 courseId 带用户id
     */
    @Override
    public void getGroupExamRecord() {
        String userId = userId();
        ParameterUtils.resetParams();
        // The user id travels under the courseId key here, not under userId.
        ParameterUtils.putParams("courseId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getGroupExamRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(entity -> {
            // Records are shown whenever isSuccess holds, even if the entity is null.
            if (entity.isSuccess()) {
                mView.showGroupExamRecord(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> Log.e("zqerror", "获取自由组卷记录异常:" + throwable.getMessage())));
    }

    /**
     * 同第二步：courseId 带用户id，departmentId 带组卷规则 json
     */
    @Override
    public void startExamFreeCustom(String json) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", userId);
        ParameterUtils.putParams("departmentId", json);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.startExamFreeCustom(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, json).subscribe(entity -> {
            if (entity.isSuccess()) {
                // The started exam goes to the view without an entity null check.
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
