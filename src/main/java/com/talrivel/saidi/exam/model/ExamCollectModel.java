/*
 * Wraps the collect-question API call. The signed request fields pass straight through, and the
 * returned Observable subscribes on the IO scheduler and delivers results on the Android main
 * thread.
 */
package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 题目收藏
 */
public class ExamCollectModel {

    /**
     * 收藏或取消收藏一道题
     *
     * @param type "1" 收藏，"0" 取消收藏
     */
    public Observable<PublicEntity> collectQuestion(String privateKey, String sign, String timeStamp, String userId, String questionId, String type) {
        return RetrofitUtil.getDemoApi().collectQuestion(privateKey, sign, timeStamp, userId, questionId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
