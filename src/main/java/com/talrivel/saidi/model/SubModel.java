/*
 * Requests one page of subscriptions, running the call on the io scheduler and delivering the
 * result on the main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.SubListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的订阅列表（讲师、已读、未读）。
 */
public class SubModel {

    /**
     * userId 在最前，其后才是 privateKey、sign、timestamps。
     */
    public Observable<SubListEntity> getSubListData(String userId, String privateKey, String sign, String timeStamp, int type,
                                                    String courseName, int currentPage) {
        // The API takes userId fourth, after the signing trio, so the arguments are reordered
        // here; type, courseName and currentPage follow unchanged.
        return RetrofitUtil.getDemoApi().getSubListData(privateKey, sign, timeStamp, userId, type, courseName, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
