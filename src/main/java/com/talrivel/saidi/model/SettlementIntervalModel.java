/*
 * Loads one settlement period: a paged income list and the period's own record. Both requests key
 * on settlementId and userId, run on the io scheduler and emit on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.InComeListBean;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 某个结算周期：周期内的收益明细和周期信息。
 */
public class SettlementIntervalModel {

    public Observable<BaseBean<InComeListBean>> settlementInfoList(String privateKey, String sign, String timeStamp,
                                                                   String settlementId, String currentPage, String userId) {
        // settlementId and currentPage come before userId here, and findSettlementById also puts
        // settlementId before userId, so keep this order when calling.
        return RetrofitUtil.getDemoApi().settlementInfoList(privateKey, sign, timeStamp, settlementId, currentPage, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> findSettlementById(String privateKey, String sign, String timeStamp, String settlementId,
                                                       String userId) {
        return RetrofitUtil.getDemoApi().findSettlementById(privateKey, sign, timeStamp, settlementId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
