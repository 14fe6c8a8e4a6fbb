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
     * @param sign 加密字段
     * @param timeStamp 时间戳
     * @param userId 用户Token
     * @param pageNo 条数
     * @param pageSize 当前页条数
     * @param condition liveComparison
     * @param type type=1 为历史直播
     * @return FreeLiveEntity
     */
    public Observable<FreeLiveEntity> getHistoryLiveList(String sign, String timeStamp, String userId , String pageNo , String pageSize, String condition, String hour, String type){
        // hour goes between condition and type. All are Strings, so the compiler does not check
        // their order.
        return RetrofitUtil.getDemoApi().getHistoryLiveList(sign,timeStamp,userId ,pageNo ,pageSize,condition,hour,type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  保存直播开通预约信息
     * @param timeStamp 时间戳
     * @return PublicEntity
     */
    public Observable<PublicEntity> saveCourseOpenBespeak(String sign, String timeStamp, String userId , String liveID , String mobile){
        // This calls the same endpoint as FreeLiveModel.saveCourseOpenBespeak, with the same five
        // values in the same order.
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(sign,timeStamp,userId,liveID,mobile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
