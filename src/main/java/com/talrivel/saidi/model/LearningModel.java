package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AllChildSubjectEntity;
import com.talrivel.saidi.entity.AllSubjectEntity;
import com.talrivel.saidi.entity.LearningEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LearningModel {
    /**
     *
     * @param privateKey
     * @param sign 加密字段
     * @param timeStamp 时间戳
     * @param userId
     * @return LearningEntity
     */

    public Observable<LearningEntity> myAcademic(String privateKey, String sign, String timeStamp, String userId) {
        // Only userId is sent; no page number is passed.
        return RetrofitUtil.getDemoApi().myAcademic(privateKey, sign,timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This returns AllSubjectEntity for one userId. querySubjectByParentIds also takes parentIds
     * and returns AllChildSubjectEntity.
     */
    public Observable<AllSubjectEntity> querySubjectList(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().querySubjectList(privateKey, sign,timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AllChildSubjectEntity> querySubjectByParentIds(String privateKey, String sign, String timeStamp, String userId, String parentIds) {
        return RetrofitUtil.getDemoApi().querySubjectByParentIds(privateKey, sign,timeStamp, userId, parentIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 新增用户科目
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param subjectIds
     * @param userId
     * @return
     */
    public Observable<PublicEntity> userAddSubject(String privateKey, String sign, String timeStamp, String subjectIds,String userId ) {
        // The subject ids come before the user id. Both are Strings, so a swap still compiles.
        return RetrofitUtil.getDemoApi().userAddSubject(privateKey, sign,timeStamp, subjectIds, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
