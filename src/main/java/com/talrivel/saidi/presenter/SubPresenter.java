/*
 * Requests a signed, paged list filtered by a type code and an optional course name, and hands the
 * reply to the view's success or failure callback. The stored user ID is read once in the
 * constructor and reused for both the signed map and the request argument.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SubContract;
import com.talrivel.saidi.model.SubModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

public class SubPresenter extends BasePresenter<SubContract.View> implements SubContract.SubPresenter {

    private final Context mContext;
    private final SubModel subModel;
    /**
     * Fixed at construction, so a user ID stored later is not seen by this instance; a new
     * presenter is needed to pick it up.
     */
    private final String userId;

    public SubPresenter(Context mContext) {
        this.mContext = mContext;
        subModel = new SubModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void onGetSubList(int type, String courseName, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", this.userId);
        ParameterUtils.putParams("type", String.valueOf(type));
        // An empty or null courseName is left out of the signed map but is still passed to the
        // model as an argument.
        if (!TextUtils.isEmpty(courseName)) {
            ParameterUtils.putParams("courseName", courseName);
        }
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // Logs the full signed parameter map at debug level.
        Log.d("筛选课程", "onGetSubList: ->" + treeMap.toString());
        addSubscription(
                subModel.getSubListData(this.userId, Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap)
                        , treeMap.get(Constant.TIME_STAMP), type, courseName, currentPage)
                        .subscribe(subListEntity -> {
                            if (subListEntity.isSuccess()) {
                                mView.onShowSubListSuc(subListEntity);
                            } else {
                                mView.onShowSubFailure(subListEntity.getMessage());
                            }
                        }, throwable -> {
                            // Errors pass only the throwable's message, which can be null.
                            mView.onShowSubFailure(throwable.getMessage());
                        })
        );
    }
}
