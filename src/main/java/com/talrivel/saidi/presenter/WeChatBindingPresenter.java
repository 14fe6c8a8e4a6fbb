/*
 * Saves a promoter's payout account. It checks the typed account and mobile, reads the stored user
 * id, and signs userId, mobile, accountType and account. It then sends the same four values to the
 * model. The loading view stays up until either callback restores the content, after which the
 * view gets applyResult on success or an error text.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.WeChatBindingContract;
import com.talrivel.saidi.model.BindingModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 推广员保存收款账号（微信或支付宝）
 */
public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {
    private final BindingModel bindingModel = new BindingModel();

    public WeChatBindingPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void saveOrUpdateAccount(String mobile, String accountType, String account) {
        // The account is checked before the mobile, so when both are empty the view is only asked
        // for the account.
        if (TextUtils.isEmpty(account)) {
            mView.showDataError("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("请输入手机号");
            return;
        }
        // The stored int id is turned into its decimal text, for example 1024 becomes "1024", and
        // that same text goes into both the signed map and the request field.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The spinner is shown only after validation passes, so rejected input never leaves a
        // loading view on screen.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The four keys put here must match the field names sent by the model's request, because
        // the server checks the sign against the fields it receives.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("accountType", accountType);
        ParameterUtils.putParams("account", account);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.saveOrUpdateAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, mobile, accountType, account)
                .subscribe(entity -> {
                    // Content is restored before branching, so the spinner disappears on success
                    // and on a server refusal alike.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("绑定账号异常:" + throwable.getMessage());
                }));
    }
}
