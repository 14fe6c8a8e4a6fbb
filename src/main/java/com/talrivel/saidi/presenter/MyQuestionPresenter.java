/*
 * Loads one page of the current user's questions for a given tab and tells the view how to show
 * it. The user id is read from preferences, and the request is signed from the shared
 * ParameterUtils map. The reply leads to one of three outcomes: a filled page, an empty first
 * page, or an empty later page that only ends loading. After each reply that carries an entity,
 * isLoad records whether that page had rows, so the caller can decide whether to ask for more.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MyQuestionContract;
import com.talrivel.saidi.entity.MyQuestionEntity;
import com.talrivel.saidi.model.MyQuestionModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的问答（分页），questionType 区分三个标签
 */
public class MyQuestionPresenter extends BasePresenter<MyQuestionContract.View> implements MyQuestionContract.Presenter {

    private final Context mContext;
    private final MyQuestionModel myQuestionModel;
    /**
     * 是否还能加载下一页：最近一页有数据时为 true，取到空页后为 false
     */
    public boolean isLoad;

    public MyQuestionPresenter(Context mContext) {
        this.mContext = mContext;
        myQuestionModel = new MyQuestionModel();
    }

    @Override
    public void getMyQuestionData(String currentPage, String questionType) {
        // The stored int is sent as decimal text, and the same string goes into both the sign and
        // the request.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // resetParams must come first because the params map is shared static state, so keys left
        // from an earlier request would otherwise enter this sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("type", questionType);
        // Parsed before the request is built, so a non-numeric currentPage throws here and nothing
        // is sent; the final copy lets the callback tell page 1 from later pages.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign and the time stamp both come from the same map, so the server can check the
        // sign against the exact values sent with it.
        addSubscription(myQuestionModel.getMyQuestionData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage, questionType)
                .subscribe(new Consumer<MyQuestionEntity>() {
                    @Override
                    public void accept(MyQuestionEntity myQuestionEntity) {
                        if (myQuestionEntity.isSuccess() && myQuestionEntity.getEntity() != null) {
                            boolean isEmpty = myQuestionEntity.getEntity().getList() == null || myQuestionEntity.getEntity().getList().isEmpty();
                            // On a failed reply or a null entity isLoad keeps its old value; only
                            // a reply with an entity updates it.
                            isLoad = !isEmpty;
                            if (!isEmpty) {
                                mView.showContentView();
                                mView.showDataSuccess(myQuestionEntity);
                            } else if (page == 1) {
                                mView.applyResult();
                                mView.showEmptyView("暂无问答");
                            } else {
                                mView.applyResult();
                            }
                        } else {
                            // A failed reply and a successful one with no entity both land here;
                            // the content view is restored and the load ended before the message
                            // is shown.
                            mView.showContentView();
                            mView.applyResult();
                            mView.showDataError(myQuestionEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取我的问答异常:" + throwable.getMessage());
                        mView.showContentView();
                        mView.applyResult();
                        mView.showDataError("获取我的问答异常:" + throwable.getMessage());
                    }
                }));
    }
}
