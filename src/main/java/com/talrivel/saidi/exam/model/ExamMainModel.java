/*
 * Fetches a user's exam statistics through the Retrofit API, running the request on the IO
 * scheduler and delivering the result on the Android main thread.
 */
package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.MyExamCountEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMainModel {

    /**
     * 获取考试个人信息
     *
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param userId
     * @return
     */
    public Observable<MyExamCountEntity> getExamData(String privateKey, String sign, String timeStamp, String userId) {
        // Forwards the user id with the signing values. Nothing is sent until something
        // subscribes.
        return RetrofitUtil.getDemoApi().getExamData(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
