/*
 * Manages third-party account links for the logged-in user. It loads the current bindings, starts
 * a ShareSDK authorization for QQ or WeChat and submits the returned unionid and user name, and it
 * removes a link given the login password. bindingWith and userBundling form one flow, joined by
 * the ShareSDK listener that hands results to the main-thread handler. queryUserBundling and
 * unBinding are independent signed requests. Each request rebuilds the static ParameterUtils map
 * and passes its sign and timestamp with the fields to BindingModel.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.BindingContract;
import com.talrivel.saidi.model.BindingModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * 账号绑定 QQ / 微信：查询绑定情况；经 ShareSDK 授权拿到 unionid 后提交绑定；输入登录密码后解绑。
 * ShareSDK 的回调不在主线程，转到主线程后再请求。
 */
public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter {
    private final BindingModel bindingModel = new BindingModel();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread ShareSDK
     * calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BindingPresenter(Context context) {
        mContext = context;
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryUserBundling() {
        String userId = userId();
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.queryUserBundling(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A failed request only logs and shows the retry view, with no error message,
                    // unlike the other calls here.
                    mView.showRetryView();
                    Log.e("zqerror", "查询绑定账号异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void bindingWith(String platform) {
        // 与登录一致：QQ 以外的平台都记作微信
        String appType = TextUtils.equals(platform, QQ.NAME) ? "QQ" : "WEIXIN";
        Platform pf = ShareSDK.getPlatform(platform);
        // A missing client stops the flow before authorize(), so no listener callback fires. For
        // example, QQ.NAME shows the QQ install message and any other name shows the WeChat one.
        if (!pf.isClientValid()) {
            mView.showDataError(TextUtils.equals(platform, QQ.NAME) ? "请安装QQ客户端" : "请安装微信客户端");
            return;
        }
        pf.SSOSetting(false);
        // The listener must be set before authorize() below, or the result of that authorization
        // would not reach it.
        pf.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // appId is the unionid read from the platform's stored data after authorization,
                // and cusName is its user name. Both go to userBundling on the main thread, along
                // with appType captured from bindingWith.
                String appId = platform.getDb().get("unionid");
                String cusName = platform.getDb().getUserName();
                mainHandler.post(() -> userBundling(appType, appId, cusName));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors and cancellation are also posted to the main thread before touching the
                // view.
                mainHandler.post(() -> mView.showDataError("授权失败:" + throwable.getMessage()));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                mainHandler.post(() -> mView.showDataError("已取消授权"));
            }
        });
        pf.authorize();
    }

    /**
     * Sends the link with userId, appType, appId and cusName. On success the view gets appType and
     * cusName back, so it can show which account was linked.
     */
    private void userBundling(String appType, String appId, String cusName) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("appType", appType);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", cusName);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.userBundling(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, appType, appId, cusName)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onBindingSuccess(appType, cusName);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("绑定异常:" + throwable.getMessage())));
    }

    @Override
    public void unBinding(String bindType, String userPassword) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("appType", bindType);
        ParameterUtils.putParams("userPassword", userPassword);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.unBundling(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, bindType, userPassword)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onUnBindingSuccess(entity, bindType);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("解绑异常:" + throwable.getMessage())));
    }
}
