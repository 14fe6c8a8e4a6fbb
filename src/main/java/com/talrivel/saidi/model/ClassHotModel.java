/*
 * Loads one page of a user's topics on the IO scheduler and delivers it on the main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的话题列表。
 */
public class ClassHotModel {

    public Observable<ClassTopicListEntity> getMyTopic(String privateKey, String sign, String timeStamp, String userId, String which, String currentPage) {
        // which and currentPage are passed as strings, unchanged. The reply shares
        // ClassTopicListEntity with the class topic list.
        return RetrofitUtil.getDemoApi().getMyTopic(privateKey, sign, timeStamp, userId, which, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
