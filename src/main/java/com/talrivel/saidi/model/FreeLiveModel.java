/*
 * Fetches the free live list and saves an open-live booking. Each request is subscribed on the IO
 * scheduler and its result arrives on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.FreeLiveEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FreeLiveModel {
    /**
     * Paging uses currentPage and pageSize, both Strings, followed by the type and status filters,
     * all in the API's order.
     */
    public Observable<FreeLiveEntity> getFreeLiveListData(String privateKey, String sign,String timeStamp ,String currentPage ,String pageSize,String type,String status){
        return RetrofitUtil.getDemoApi().getFreeListListData(privateKey,sign,timeStamp ,currentPage ,pageSize,type,status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> saveCourseOpenBespeak(String privateKey,String sign,String timeStamp,String openId,String url,String userId){
        // openId is sent before userId.
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(privateKey,sign,timeStamp,openId,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
