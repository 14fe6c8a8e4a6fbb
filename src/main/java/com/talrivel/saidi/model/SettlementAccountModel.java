/*
 * Fetches the agent's available income and the settlement info for one user. Both requests run on
 * the io scheduler and emit on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.SettlementIncomeEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 结算账户：可结算收益与结算信息。
 */
public class SettlementAccountModel {

    public Observable<BaseBean> countAvailableIncome(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().countAvailableIncome(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * settlementFrom is an int passed unchanged; this class gives its values no meaning.
     */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(String privateKey, String sign, String timeStamp, String userId,
                                                                   int settlementFrom) {
        return RetrofitUtil.getDemoApi().settlementIncomeInfo(privateKey, sign, timeStamp, userId, settlementFrom)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
