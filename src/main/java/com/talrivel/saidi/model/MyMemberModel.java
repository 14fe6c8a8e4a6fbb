/*
 * Fetches member data: the plan list, the user's own membership and the purchase record. Each
 * request forwards its arguments unchanged to RetrofitUtil.getDemoApi(), runs on the io scheduler
 * and emits on the Android main thread, and the class keeps no state between calls.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.UserMemberBuyRecord;
import com.talrivel.saidi.entity.UserMemberEntity;
import com.talrivel.saidi.entity.UserMemberListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员：套餐列表、我的会员状态、购买记录。
 */
public class MyMemberModel {

    /**
     * Takes no userId, unlike the other two, so the plan list request is the same for every user.
     */
    public Observable<UserMemberListEntity> queryUserMemberList(String privateKey, String sign, String timeStamp) {
        return RetrofitUtil.getDemoApi().queryUserMemberList(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserMemberEntity> queryMyMember(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryMyMember(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The purchase record has no page argument, so the whole record arrives in one response.
     */
    public Observable<UserMemberBuyRecord> userMemberBuyRecord(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().userMemberBuyRecord(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
