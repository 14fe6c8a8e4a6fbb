/*
 * Requests the agent's payment account for userId with the signing triple, subscribing on the io
 * scheduler and delivering the CheckAgentAccountEntity on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.CheckAgentAccountEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 推广员收款账号。
 */
public class PreSettlementAccountModel {

    public Observable<CheckAgentAccountEntity> queryAgentUserAccount(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryAgentUserAccount(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
