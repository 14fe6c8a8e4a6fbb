/*
 * Posts a question on the io scheduler and delivers the PublicEntity on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提问
 */
public class PutQuestionModel {

    /**
     * All nine strings go through in this exact order, and none of the ids is checked here.
     */
    public Observable<PublicEntity> putQuestion(String privateKey, String sign, String timeStamp, String userId, String teacherId,
                                                String courseId, String catalogId, String packageId, String content) {
        return RetrofitUtil.getDemoApi().putQuestion(privateKey, sign, timeStamp, userId, teacherId, courseId, catalogId, packageId, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
