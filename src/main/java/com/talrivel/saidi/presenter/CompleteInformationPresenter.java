/*
 * Handles the complete-profile screen: it sends a verification code to a phone number and then
 * binds that number to the account named by a session id. Input checks run before any request,
 * report through showDataError and return early. A successful bind may return a new session id,
 * which is written to preferences before applyResult tells the view to move on.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.CompleteInformationContract;
import com.talrivel.saidi.model.ForgetPwdFragmentModel;
import com.talrivel.saidi.model.RegisterAccountModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 完善资料：发送完善资料验证码（类型 5），给当前 sessionId 的账号绑定手机号
 */
public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View> implements CompleteInformationContract.Presenter {
    /**
     * The code sender is the same model the forgot-password flow uses; only the sendType constant
     * differs.
     */
    private final ForgetPwdFragmentModel codeModel = new ForgetPwdFragmentModel();
    private final RegisterAccountModel registerModel = new RegisterAccountModel();

    public CompleteInformationPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getVerificationCode(String mobile) {
        // A null or empty number is rejected here and no request is made.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        // sendType is both signed and passed to the model, so both must use the same constant.
        ParameterUtils.putParams("sendType", Constant.COMPLETEINFORCODE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(codeModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                mobile, Constant.COMPLETEINFORCODE)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取验证码异常:" + throwable.getMessage());
                    mView.showDataError("获取验证码异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void completeInformation(String verificationCode, String sessionId, String mobile, boolean isAgree) {
        // The checks run in the order mobile, code, agreement, so only the first missing item is
        // reported.
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("请输入验证码");
            return;
        }
        if (!isAgree) {
            mView.showDataError("请阅读并同意用户协议");
            return;
        }
        // The loading view appears only after every check passes, and both handlers below switch
        // back to the content view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", verificationCode);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(registerModel.completeInformation(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                sessionId, mobile, verificationCode)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        // The stored session id is replaced only when the reply carries a
                        // non-empty one; otherwise the old value stays.
                        if (!TextUtils.isEmpty(entity.getSessionId())) {
                            PreferencesUtils.putString(mContext, Constant.SESSIONID, entity.getSessionId());
                        }
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("完善资料异常:" + throwable.getMessage());
                }));
    }
}
