/*
 * Requests one page of settlement periods for agentId, passing agentId and currentPage as given,
 * on the io scheduler with the result delivered on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.SettlementListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 累计结算周期列表。
 */
public class SettlementCenterModel {

    public Observable<SettlementListEntity> querySettlementList(String privateKey, String sign, String timeStamp, String agentId,
                                                                String currentPage) {
        return RetrofitUtil.getDemoApi().querySettlementList(privateKey, sign, timeStamp, agentId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
