package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.InformationListEntity;
import com.talrivel.saidi.entity.NewsEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * News and policy-news calls come in pairs with matching arguments and entity types. Only the
 * endpoint differs.
 */
public class InformationListModel {

    /**
     * 获取新闻类别
     * @param sign
     * @param timeStamp
     * @param userId
     * @return
     */
    public Observable<NewsEntity> getNewsType(String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getNewsType(sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the policy counterpart of getNewsType and returns the same NewsEntity shape.
     */
    public Observable<NewsEntity> getPolicyNewsType(String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getPolicyNewsType(sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取新闻
     * @param sign
     * @param timeStamp
     * @param userId  流水号
     * @param typeId 新闻类别Id
     * @return
     */
    public Observable<NewsEntity> getNewsDate(String sign, String timeStamp, String userId, String typeId) {
        return RetrofitUtil.getDemoApi().getNewsDate(sign, timeStamp, userId, typeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the policy counterpart of getNewsDate, taking the same typeId.
     */
    public Observable<NewsEntity> getPolicyNewsDate(String sign, String timeStamp, String userId, String typeId) {
        return RetrofitUtil.getDemoApi().getPolicyNewsDate(sign, timeStamp, userId, typeId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageNo is an int while pageSize is a String. The API takes pageSize before pageNo, the same
     * order as this signature.
     */
    public Observable<InformationListEntity> getNewsList(String sign,String time, String userId, String typeId, String pageSize, int pageNo) {
        return RetrofitUtil.getDemoApi().getNewsList(sign,time,userId, typeId,pageSize,pageNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This has the same argument order and types as getNewsList, with pageSize before an int
     * pageNo.
     */
    public Observable<InformationListEntity> getPolicyNewsList(String sign,String time, String userId, String typeId, String pageSize, int pageNo){
        return RetrofitUtil.getDemoApi().getPolicyNewsList(sign,time,userId,typeId,pageSize,pageNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
