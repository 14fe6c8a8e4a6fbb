/*
 * Loads one article's detail by guid from either the news endpoint or the policy-news endpoint.
 * Both return InformationDetailEntity, so one view can render either, and both deliver on the
 * Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.InformationDetailEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationDetailModel {
    public Observable<InformationDetailEntity> getNewsInfo(String privateKey, String sign, String timeStamp, String guid){
        return RetrofitUtil.getDemoApi().getNewsInfo(privateKey,sign,timeStamp,guid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same arguments as getNewsInfo; only the API method it calls is different.
     */
    public Observable<InformationDetailEntity> getPolicyNewsInfo(String privateKey, String sign, String timeStamp, String guid){
        return RetrofitUtil.getDemoApi().getPolicyNewsInfo(privateKey,sign,timeStamp,guid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
