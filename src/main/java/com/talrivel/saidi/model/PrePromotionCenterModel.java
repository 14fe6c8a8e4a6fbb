/*
 * Sends two requests for the promoter application, both on the io scheduler with results on the
 * Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 申请成为推广员。
 */
public class PrePromotionCenterModel {

    /**
     * Takes no userId and emits an Integer wrapped in BaseBean, unlike openAgentUser, which is per
     * user and emits a PublicEntity.
     */
    public Observable<BaseBean<Integer>> openExtension(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().openExtension(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> openAgentUser(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().openAgentUser(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
