/*
 * Loads and saves the current user's academic subject information. The user id is read from
 * preferences once, in the constructor, and reused by both requests, which are signed through
 * ParameterUtils and sent through LearningModel. On success the view switches to content and
 * receives the response. On failure it shows the server message, or the retry view when loading
 * hits an error.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.LearningContract;
import com.talrivel.saidi.entity.LearningEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.LearningModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class LearningPresenter extends BasePresenter<LearningContract.View> implements LearningContract.Presenter {


    private final LearningModel learningModel;
    private final Context mContext;
    private final String userId;

    public LearningPresenter(Context context) {
        mContext = context;
        learningModel = new LearningModel();
        // The user id is read once at construction and stored as text, so a user id saved to
        // preferences later is not seen by this presenter.
        userId = String.valueOf(PreferencesUtils.getInt(context,Constant.USERIDKEY));
    }

    @Override
    public void myAcademic() {
        ParameterUtils.resetParams();
        // The same userId string is both signed and passed to the model, so the two always agree.
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> mapMust = ParameterUtils.getParamsMap();
        Disposable subscription = learningModel.myAcademic(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(mapMust), mapMust.get(Constant.TIME_STAMP),userId)
                .subscribe(new Consumer<LearningEntity>() {
                    @Override
                    public void accept(LearningEntity response) throws Exception {
                        // A success switches to the content view and then delivers the response. A
                        // non-success response only shows its message.
                        if (response.isSuccess()) {
                            mView.showContentView();
                            mView.showDataSuccess(response);
                        } else {
                            mView.showDataError(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror","查询学业信息异常:"+throwable.getMessage());
                        // A failed load shows the retry view instead of an error message.
                        mView.showRetryView();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void userAddSubject(String subjectIds) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // subjectIds is passed through as one string exactly as the caller built it, signed under
        // that key and also sent as a request argument.
        ParameterUtils.putParams("subjectIds", subjectIds);
        TreeMap<String, String> mapMust = ParameterUtils.getParamsMap();
        Disposable subscription = learningModel.userAddSubject(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(mapMust), mapMust.get(Constant.TIME_STAMP),subjectIds,userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity response) throws Exception {
                        if (response.isSuccess()) {
                            mView.showContentView();
                            mView.showSaveAddSuccessData(response);
                        } else {
                            mView.showDataError(response.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror","保存学业信息异常:"+throwable.getMessage());
                        // Save errors show the message and then the content view, rather than the
                        // retry view that myAcademic uses.
                        mView.showDataError("保存学业信息异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                });
        addSubscription(subscription);
    }
}
