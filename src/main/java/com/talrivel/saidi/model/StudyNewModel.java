/*
 * Wraps five home-screen reads as RxJava Observables: recommended live courses, the major list,
 * free live sessions, the last play record and the user's unread messages. Each method forwards
 * its arguments unchanged to the same-named call on RetrofitUtil.getDemoApi(). It then subscribes
 * upstream on Schedulers.io() and delivers results and errors on the Android main thread, so
 * subscribers can update views directly. The methods share no state and can be called in any
 * order.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.LastPlayHistoryEntity;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.entity.StudyNewFreeLiveEntity;
import com.talrivel.saidi.entity.StudyNewMajorEntity;
import com.talrivel.saidi.entity.UserUnreadMsgEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页数据：推荐课程与讲师、专业、免费直播、最近播放、未读消息。
 */
public class StudyNewModel {

    public Observable<StudyNewEntity> getLiveCourseLive(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getLiveCourseLive(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StudyNewMajorEntity> getMajorList(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().getMajorList(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * getFreeLive, getLastHistory and getUserUnreadMsg add userId after the privateKey, sign and
     * timeStamp trio, while the first two methods send only the trio.
     */
    public Observable<StudyNewFreeLiveEntity> getFreeLive(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getFreeLive(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LastPlayHistoryEntity> getLastHistory(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getLastHistory(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserUnreadMsgEntity> getUserUnreadMsg(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().getUserUnreadMsg(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
