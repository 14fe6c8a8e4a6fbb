/*
 * Starts a wrong-question exam for the stored user in one subject and one mode. The user id is
 * read from preferences and signed together with the subject and mode. The model's response goes
 * to showErrorExam on success or to showDataError otherwise.
 */
package com.talrivel.saidi.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.exam.contract.ExamErrorTestContract;
import com.talrivel.saidi.exam.model.ExamErrorTestModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 错题练习：按模式新建一场错题考试
 */
public class ExamErrorTestPresenter extends BasePresenter<ExamErrorTestContract.View> implements ExamErrorTestContract.Presenter {

    private final Context context;
    private final ExamErrorTestModel examErrorTestModel;

    public ExamErrorTestPresenter(Context context) {
        this.context = context;
        examErrorTestModel = new ExamErrorTestModel();
    }

    /**
     * journalId 带子科目id（subjectId），type 带模式
     */
    @Override
    public void startErrorExam(String subjectId, String mode) {
        // The user id is read from preferences on every call instead of being kept in a field.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The subject id is signed under the key journalId, so this key name must stay in step
        // with the argument order passed to the model.
        ParameterUtils.putParams("journalId", subjectId);
        ParameterUtils.putParams("type", mode);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examErrorTestModel.startErrorExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, subjectId, mode).subscribe(entity -> {
            // Only isSuccess is checked. Unlike the list requests, a response with a null entity
            // still reaches showErrorExam.
            if (entity.isSuccess()) {
                mView.showErrorExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "开始错题考试异常:" + throwable.getMessage());
            mView.showDataError("没有网络连接,请检查网络!");
        }));
    }
}
