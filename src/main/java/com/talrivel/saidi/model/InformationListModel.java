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
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @return
     */
    public Observable<NewsEntity> getNewsType(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getNewsType(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the policy counterpart of getNewsType and returns the same NewsEntity shape.
     */
    public Observable<NewsEntity> getPolicyNewsType(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getPolicyNewsType(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取新闻
     * @param privateKey
     * @param sign
     * @param timeStamp  流水号
     * @param labelId 新闻类别Id
     * @return
     */
    public Observable<NewsEntity> getNewsDate(String privateKey, String sign, String timeStamp, String labelId) {
        return RetrofitUtil.getDemoApi().getNewsDate(privateKey, sign, timeStamp, labelId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the policy counterpart of getNewsDate, taking the same labelId.
     */
    public Observable<NewsEntity> getPolicyNewsDate(String privateKey, String sign, String timeStamp, String labelId) {
        return RetrofitUtil.getDemoApi().getPolicyNewsDate(privateKey, sign, timeStamp, labelId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * currentPage is an int while timeNode is a String. The API takes timeNode before currentPage,
     * the same order as this signature.
     */
    public Observable<InformationListEntity> getNewsList(String privateKey,String sign, String timeStamp, String labelId, String timeNode, int currentPage) {
        return RetrofitUtil.getDemoApi().getNewsList(privateKey,sign,timeStamp, labelId,timeNode,currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This has the same argument order and types as getNewsList, with timeNode before an int
     * currentPage.
     */
    public Observable<InformationListEntity> getPolicyNewsList(String privateKey,String sign, String timeStamp, String labelId, String timeNode, int currentPage){
        return RetrofitUtil.getDemoApi().getPolicyNewsList(privateKey,sign,timeStamp,labelId,timeNode,currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
