/*
 * Sends the message requests for one user: paging the list, changing one message's status and
 * removing messages. Every call carries the signing triple and userId, runs on the io scheduler
 * and emits on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.MsgEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的消息：列表、标为已读、删除。
 */
public class MyMsgModel {

    /**
     * currentPage is forwarded as given, so the caller keeps the page counter.
     */
    public Observable<MsgEntity> getMsgList(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMsgList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a single id, while removeMsg takes one ids string; how several ids are joined into it
     * is left to the caller.
     */
    public Observable<PublicEntity> changeMsgStatus(String privateKey, String sign, String timeStamp, String userId, String id) {
        return RetrofitUtil.getDemoApi().changeMsgStatus(privateKey, sign, timeStamp, userId, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> removeMsg(String privateKey, String sign, String timeStamp, String userId, String ids) {
        return RetrofitUtil.getDemoApi().removeMsg(privateKey, sign, timeStamp, userId, ids)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
