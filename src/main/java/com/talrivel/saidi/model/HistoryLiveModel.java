package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.FreeLiveEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HistoryLiveModel {

    /**
     * 获取历史直播列表
     * @param privateKey
     * @param sign 加密字段
     * @param timeStamp 时间戳
     * @param year
     * @param date
     * @param month
     * @param currentPage
     * @return FreeLiveEntity
     */
    public Observable<FreeLiveEntity> getHistoryLiveList(String privateKey, String sign, String timeStamp , String year , String date, String month, String userId, String currentPage){
        // userId goes between month and currentPage. All are Strings, so the compiler does not
        // check their order.
        return RetrofitUtil.getDemoApi().getHistoryLiveList(privateKey,sign,timeStamp ,year ,date,month,userId,currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  保存直播开通预约信息
     * @param timeStamp 时间戳
     * @return PublicEntity
     */
    public Observable<PublicEntity> saveCourseOpenBespeak(String privateKey, String sign, String timeStamp , String openId , String userId){
        // This calls the same endpoint as FreeLiveModel.saveCourseOpenBespeak, with the same five
        // values in the same order.
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(privateKey,sign,timeStamp,openId,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
