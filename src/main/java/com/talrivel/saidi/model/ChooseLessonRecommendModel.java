/*
 * Loads the home carousel entries on the IO scheduler and delivers them on the Android main
 * thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ChooseBannerEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页轮播图。
 */
public class ChooseLessonRecommendModel {

    public Observable<ChooseBannerEntity> getBanner(String privateKey, String sign, String timeStamp) {
        // No user id is sent with this request, only the signing fields.
        return RetrofitUtil.getDemoApi().getBanner(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
