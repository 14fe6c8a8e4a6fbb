/*
 * Checks and submits feedback from the logged-in user with an optional contact, reporting success
 * through applyResult and failures through showDataError.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SysFeedBackContract;
import com.talrivel.saidi.model.SysFeedBackModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 提交意见反馈（当前用户）
 */
public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter {
    private final SysFeedBackModel feedBackModel = new SysFeedBackModel();

    public SysFeedBackPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void submitFeedback(String content, String contact) {
        // Empty content stops before the loading view starts and before any request is built.
        if (TextUtils.isEmpty(content)) {
            mView.showDataError("请输入反馈内容");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // An empty contact becomes null, and that same value goes to both the signed map and
        // addFeedback so the two agree.
        String contactValue = TextUtils.isEmpty(contact) ? null : contact;
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("contact", contactValue);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(feedBackModel.addFeedback(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, content, contactValue)
                .subscribe(entity -> {
                    // Both consumers call showContentView first, so the loading view started above
                    // is always cleared.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("提交反馈异常:" + throwable.getMessage());
                }));
    }
}
