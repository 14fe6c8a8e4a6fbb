/*
 * Requests one page of the user's question list on the io scheduler and delivers it on the Android
 * main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.MyQuestionEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的问答列表。
 */
public class MyQuestionModel {

    /**
     * type is forwarded beside the page unchanged, so the caller chooses which list it gets.
     */
    public Observable<MyQuestionEntity> getMyQuestionData(String privateKey, String sign, String timeStamp, String userId, String currentPage, String type) {
        return RetrofitUtil.getDemoApi().getMyQuestionData(privateKey, sign, timeStamp, userId, currentPage, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
