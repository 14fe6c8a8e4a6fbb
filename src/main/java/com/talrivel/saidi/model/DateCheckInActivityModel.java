/*
 * Wraps the check-in requests for one user: the check-in call itself, the record, the running
 * total and one month's data. Every method forwards the signing triple plus userId to
 * RetrofitUtil.getDemoApi(), subscribes on the io scheduler and observes on the Android main
 * thread, so subscribers may update views directly.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.DataCheckSignInEntity;
import com.talrivel.saidi.entity.DateCheckIChectEntity;
import com.talrivel.saidi.entity.DateCheckSaveSingInEntity;
import com.talrivel.saidi.entity.DateCheckTotalEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 签到、签到记录、累计签到和某月的签到数据。
 */
public class DateCheckInActivityModel {

    /**
     * Emits a different entity type from the three queries below, so its result needs its own
     * subscriber.
     */
    public Observable<DateCheckSaveSingInEntity> checkIn(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().checkIn(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckIChectEntity> getDataRecord(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getDataRecord(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckTotalEntity> getDataAccumulative(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getDataAccumulative(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * year and month are strings passed through as given; nothing here checks their range or
     * format, so padding such as a leading zero is up to the caller.
     */
    public Observable<DataCheckSignInEntity> getDataSignIn(String privateKey, String sign, String timeStamp, String userId,
                                                          String year, String month) {
        return RetrofitUtil.getDemoApi().getDataSignIn(privateKey, sign, timeStamp, userId, year, month)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
