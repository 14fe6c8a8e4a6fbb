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
     * @param sign 加密字段
     * @param timeStamp 时间戳
     * @param userId Token
     * @param pageSize 当前页条数
     * @return LearningEntity
     */

    public Observable<LearningEntity> myAcademic(String sign, String timeStamp, String userId, String pageSize) {
        // Only pageSize is sent; no page number is passed.
        return RetrofitUtil.getDemoApi().myAcademic(sign, timeStamp,userId, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This returns AllSubjectEntity for one categoryParentId. querySubjectByParentIds also takes
     * categorySubId and returns AllChildSubjectEntity.
     */
    public Observable<AllSubjectEntity> querySubjectList(String sign, String timeStamp, String userId, String categoryParentId) {
        return RetrofitUtil.getDemoApi().querySubjectList(sign, timeStamp,userId, categoryParentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AllChildSubjectEntity> querySubjectByParentIds(String sign, String timeStamp, String userId, String categoryParentId, String categorySubId) {
        return RetrofitUtil.getDemoApi().querySubjectByParentIds(sign, timeStamp,userId, categoryParentId, categorySubId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 新增用户科目
     * @param sign
     * @param timeStamp
     * @param userId
     * @param categoryParentId 一级专业
     * @param categorySubId 二级专业
     * @return
     */
    public Observable<PublicEntity> userAddSubject(String sign, String timeStamp, String userId, String categoryParentId,String categorySubId ) {
        // The parent id comes before the sub id. Both are Strings, so a swap still compiles.
        return RetrofitUtil.getDemoApi().userAddSubject(sign, timeStamp,userId, categoryParentId, categorySubId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
