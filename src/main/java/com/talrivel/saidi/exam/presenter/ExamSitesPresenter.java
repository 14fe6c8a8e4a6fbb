/*
 * Loads the full exam subject tree and saves the stored user's chosen subject and sub-subject.
 * Loading goes through an ExamFreeRecordModel; saving goes through an ExamSubjectModel, both
 * created in the constructor. Each call clears, fills and signs the ParameterUtils parameters
 * before making the request. Transport failures log the error and show the no-network message.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamSitesContract;
import com.talrivel.saidi.exam.model.ExamFreeRecordModel;
import com.talrivel.saidi.exam.model.ExamSubjectModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 考试科目树和保存考试专业
 */
public class ExamSitesPresenter extends BasePresenter<ExamSitesContract.View> implements ExamSitesContract.Presenter {

    private final Context context;
    /**
     * One model loads subjects, the same way the past-paper and custom-exam presenters do; the
     * other is used only for saving the choice.
     */
    private final ExamFreeRecordModel examFreeRecordModel;
    private final ExamSubjectModel examSubjectModel;

    public ExamSitesPresenter(Context context) {
        this.context = context;
        examFreeRecordModel = new ExamFreeRecordModel();
        examSubjectModel = new ExamSubjectModel();
    }

    /**
     * 不限课程，取全部科目
     */
    @Override
    public void getExamSubject() {
        // No key is put, and the null course argument is not signed, so the request returns every
        // subject.
        ParameterUtils.resetParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getExamSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), null).subscribe(entity -> {
            // The tree is shown only when a non-null entity comes with success; anything else
            // shows the server message.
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
     * 成功失败都交给 view，由它看 isSuccess
     */
    @Override
    public void setSubject(String subjectId, String loreId) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // User, subject and sub-subject are signed in this order. The model gets the same three
        // values in the same order.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("subjectId", subjectId);
        ParameterUtils.putParams("loreId", loreId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examSubjectModel.setSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, subjectId, loreId).subscribe(entity -> {
            // The response goes to the view without an isSuccess check, so the view must handle a
            // server refusal itself.
            mView.showSetSubjectSuccess(entity);
        }, throwable -> {
            Log.e("zqerror", "保存考试专业异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
