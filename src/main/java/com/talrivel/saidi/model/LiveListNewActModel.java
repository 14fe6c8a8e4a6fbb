package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveListNewActModel {
    public Observable<LiveCourseListEntity> getLiveCourseListData(String sign, String timeStamp, String userId, int limitStart , String type, int limitEnd , String typeA,String typeB,String keyword,String liveComparison,String stringB) {
        // The API order differs from this method's. stringB goes right after timeStamp, and
        // limitEnd comes before type. Keep this mapping when either signature changes.
        return RetrofitUtil.getDemoApi().getLiveCourseListData(sign, timeStamp,stringB,userId, limitStart, limitEnd,type,typeA,typeB,keyword,liveComparison)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<AssortEntry> getVocationData(String sign, String timeStamp, String userId){
        // This is the same getVocationDataText call as MajorSelectModel.getVocationDataNew.
        return RetrofitUtil.getDemoApi().getVocationDataText( sign,  timeStamp,  userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<SelectEntity> getSelectEntity(String sign, String timeStamp,String userId){
        return RetrofitUtil.getDemoApi().getSelectData(sign,timeStamp,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
