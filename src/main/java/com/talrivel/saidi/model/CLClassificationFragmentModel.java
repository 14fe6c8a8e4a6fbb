/*
 * Fetches the course category data on the IO scheduler and delivers it on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程分类（专业）数据。
 */
public class CLClassificationFragmentModel {

    public Observable<AssortEntry> getVocationData(String privateKey, String sign, String timeStamp) {
        // Calls getVocationDataText with only the signing fields; no user id is sent.
        return RetrofitUtil.getDemoApi().getVocationDataText(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
