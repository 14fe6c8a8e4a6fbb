/*
 * Fetches an information list for one articleId through the API's getFindInfo call. The request is
 * subscribed on the IO scheduler and the InformationListEntity is delivered on the Android main
 * thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.InformationListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationListFragmentModel {
    public Observable<InformationListEntity> getInformationListData(String privateKey, String sign, String timeStamp, String articleId){
        return RetrofitUtil.getDemoApi().getFindInfo(privateKey,sign,timeStamp,articleId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
