/*
 * Fetches the question-bank home data, a major tree for a user and exam counts over a period. Each
 * request runs on the io scheduler and emits on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ExamMajorTvEntity;
import com.talrivel.saidi.exam.entity.ExamCountEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 题库首页：专业树和做题趋势。
 */
public class ExamMainNewModel {

    public Observable<ExamMajorTvEntity> getMajorTv(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getMajorTv(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is a long and period an int here, unlike the string ids in getMajorTv, so callers
     * convert before calling.
     */
    public Observable<ExamCountEntity> getExamCount(String privateKey, String sign, String timeStamp, long userId, int period) {
        return RetrofitUtil.getDemoApi().getExamCount(privateKey, sign, timeStamp, userId, period)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
