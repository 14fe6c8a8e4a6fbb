package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuideChooseLessonModel {
    /**
     * 选择 方向/类型 保存到我学习的课程表中
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param sessionId
     * @param parentId 父级ID
     * @param childIds
     * @return
     */
    public Observable<PublicEntity> setUserSubjectData(String privateKey, String sign, String timeStamp,
                                                       String sessionId, String parentId, String childIds) {
        return RetrofitUtil.getDemoApi().setUserSubjectData(privateKey, sign, timeStamp, sessionId,parentId,childIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
