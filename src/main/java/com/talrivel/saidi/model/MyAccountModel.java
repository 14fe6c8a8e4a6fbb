/*
 * Two account requests for one user, each forwarded to RetrofitUtil.getDemoApi() with the signing
 * triple and userId, subscribed on the io scheduler and observed on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.MyAccountDataEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的账户（问答收益）与收益提现到账户余额。
 */
public class MyAccountModel {

    public Observable<MyAccountDataEntity> getMyAccountData(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getMyAccountData(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only a PublicEntity comes back, so a caller that shows the account figures must call
     * getMyAccountData again after this emits.
     */
    public Observable<PublicEntity> gainsToAccount(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().gainsToAccount(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
