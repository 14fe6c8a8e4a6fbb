package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.InformationDetailEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationDetailModel {
    /**
     * getNewsInfo and getPolicyNewsInfo take the same arguments and return the same entity type.
     * Only the endpoint differs.
     */
    public Observable<InformationDetailEntity> getNewsInfo(String sign, String timeStamp, String userId, String NewsId){
        return RetrofitUtil.getDemoApi().getNewsInfo(sign,timeStamp,userId,NewsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<InformationDetailEntity> getPolicyNewsInfo(String sign, String timeStamp, String userId, String NewsId){
        return RetrofitUtil.getDemoApi().getPolicyNewsInfo(sign,timeStamp,userId,NewsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
