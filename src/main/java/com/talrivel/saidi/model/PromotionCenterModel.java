/*
 * Fetches the promotion center data and the paged list of promotable courses for one user. Both
 * requests run on the io scheduler and emit on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ExtensionEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 推广中心：推广信息与可推广课程。
 */
public class PromotionCenterModel {

    public Observable<PublicEntity> getPopularizeMainData(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getPopularizeMainData(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged by currentPage, passed as a string, while getPopularizeMainData takes no page.
     */
    public Observable<ExtensionEntity> extension(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().extension(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
