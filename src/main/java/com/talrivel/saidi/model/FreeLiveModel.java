package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.FreeLiveEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler. Results and errors arrive on the Android main thread.
 */
public class FreeLiveModel {
    public Observable<FreeLiveEntity> getFreeLiveListData(String sign, String timeStamp,String userId ,String pageNo ,String pageSize,String type,String status){
        // Page number and page size are Strings here and come before type and status.
        return RetrofitUtil.getDemoApi().getFreeListListData(sign,timeStamp,userId ,pageNo ,pageSize,type,status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> saveCourseOpenBespeak(String sign,String timeStamp,String userId,String liveID,String url,String mobile){
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(sign,timeStamp,userId,liveID,mobile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
