/*
 * Feeds the exam home screen from three signed requests: the user's major information, the home
 * exam data, and the exercise count trend for a period. Each method rebuilds the shared
 * ParameterUtils parameter set, signs it, and passes the same values to the model call, so the set
 * must not change between putting params and signing. Results go to the view through its
 * callbacks; failures are handled differently per method.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.ExamMainNewContract;
import com.talrivel.saidi.entity.ExamMajorTvEntity;
import com.talrivel.saidi.exam.model.ExamMainModel;
import com.talrivel.saidi.model.ExamMainNewModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 考试模块首页
 */
public class ExamMainNewPresenter extends BasePresenter<ExamMainNewContract.View> implements ExamMainNewContract.Presenter {

    private final Context context;
    /**
     * Serves the major and count requests, while examMainModel serves the home exam data.
     */
    private ExamMainNewModel examSitesModel;
    private ExamMainModel examMainModel;

    public ExamMainNewPresenter(Context context) {
        this.context = context;
        examSitesModel = new ExamMainNewModel();
        examMainModel = new ExamMainModel();
    }

    @Override
    public void getMajorTv() {

        ParameterUtils.resetParams();
        // The user id is read from preferences on each call. The second read below must yield the
        // same value, since the sign covers this one.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Observable<ExamMajorTvEntity> observable =
                examSitesModel.getMajorTv(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                        String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        addSubscription(observable.subscribe(new Consumer<ExamMajorTvEntity>() {
            @Override
            public void accept(ExamMajorTvEntity examMajorTvEntity) throws Exception {

                // Unsuccessful answers are dropped without telling the view.
                if (examMajorTvEntity.isSuccess()) {
                    mView.onMajorTvSuccess(examMajorTvEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged; the view gets no callback.
                Log.e("zqerror", "登录异常:" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void getExamData() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Signed with the user id alone; the same id is read again for the argument.
        addSubscription(examMainModel.getExamData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY))).subscribe(result -> {
            if (result.isSuccess()) {
                mView.onExamDataSuccess(result);
            } else {
                Log.i("wtf", "获取考试首页数据失败");
                mView.showDataError(result.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取考试首页数据异常:" + throwable.getMessage());
            // Every throwable is shown as the no-network message, whatever its cause.
            mView.showDataError("没有网络连接,请检查网络!");

        }));
    }

    @Override
    public void getExamCount(long user_id, int period) {
        ParameterUtils.resetParams();
        // Uses the caller's user id rather than the stored preference, with the period signed as a
        // decimal string.
        ParameterUtils.putParams("userId", String.valueOf(user_id));
        ParameterUtils.putParams("period", String.valueOf(period));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(examSitesModel.getExamCount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                        paramsMap.get(Constant.TIME_STAMP), user_id, period).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.setExamCount(true, entity.getMessage(), entity.getEntity());
            } else {
                // On failure the data argument is null, so setExamCount must cope with a null
                // entity.
                mView.setExamCount(false, entity.getMessage(), null);
            }
        }, throwable -> {
            // The exception detail goes to the log only; the view gets a fixed message.
            mView.setExamCount(false, "获取做题趋势异常", null);
            Log.i("demoError", "获取做题趋势异常：" + throwable.getMessage());
        }));
    }
}
