package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuideChooseLessonModel {
    /**
     * 选择 方向/类型 保存到我学习的课程表中
     * @param sign
     * @param timeStamp
     * @param userId
     * @param subject 课程ID
     * @param parent 父级ID
     * @param check 1-方向 2-课程
     * @return
     */
    public Observable<PublicEntity> setUserSubjectData(String sign, String timeStamp, String userId,
                                                       String subject, String parent, String check) {
        // check is a String, so the caller must pass "1" or "2" as text. Any other value goes to
        // the server unchanged.
        return RetrofitUtil.getDemoApi().setUserSubjectData(sign, timeStamp, userId, subject,parent,check)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
