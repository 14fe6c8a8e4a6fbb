/*
 * Fetches the pop-up advert as a ChooseBannerEntity on the io scheduler and delivers it on the
 * Android main thread; the class holds no state.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ChooseBannerEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainModel {

    /**
     * 弹窗广告，格式同轮播图
     */
    public Observable<ChooseBannerEntity> getAdvert(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getAdvert(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
