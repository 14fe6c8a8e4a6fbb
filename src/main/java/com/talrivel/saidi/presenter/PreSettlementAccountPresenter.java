/*
 * Looks up the collection account bound to the current promoter and hands the raw reply to the
 * view. The user id comes from preferences, and the request is signed from the shared
 * ParameterUtils map after a reset. Only the server's success flag decides between the data and
 * error callbacks.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.PreSettlementAccountContract;
import com.talrivel.saidi.entity.CheckAgentAccountEntity;
import com.talrivel.saidi.model.PreSettlementAccountModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 推广员绑定的收款账号
 */
public class PreSettlementAccountPresenter extends BasePresenter<PreSettlementAccountContract.View> implements PreSettlementAccountContract.Presenter {

    private final Context mContext;
    private final PreSettlementAccountModel preSettlementAccountModel;

    public PreSettlementAccountPresenter(Context mContext) {
        this.mContext = mContext;
        preSettlementAccountModel = new PreSettlementAccountModel();
    }

    @Override
    public void queryAgentUserAccount() {
        // The int from preferences is sent as decimal text, and the same string goes into the sign
        // and into the request.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Reset first, because the params map is shared static state and old keys would change the
        // sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(preSettlementAccountModel.queryAgentUserAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<CheckAgentAccountEntity>() {
                    @Override
                    public void accept(CheckAgentAccountEntity checkAgentAccountEntity) {
                        // 没有绑定账号时 entity 为 null，也是成功的回答
                        if (checkAgentAccountEntity.isSuccess()) {
                            // The view must cope with a null entity here, since this branch does
                            // not check for it.
                            mView.showDataSuccess(checkAgentAccountEntity);
                        } else {
                            mView.showDataError(checkAgentAccountEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取收款账号异常:" + throwable.getMessage());
                        // Thrown errors get a fixed prefix, while a failed reply shows the
                        // server's message unchanged.
                        mView.showDataError("获取收款账号异常:" + throwable.getMessage());
                    }
                }));
    }
}
