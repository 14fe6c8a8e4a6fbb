/*
 * Wraps the API call that saves a user's exam major. The signed fields pass straight through, and
 * the returned Observable runs the request on the IO scheduler and delivers the ExamSelectSubject
 * response on the main thread.
 */
package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.ExamSelectSubject;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择考试专业
 */
public class ExamSubjectModel {

    /**
     * 保存用户的考试专业
     *
     * @param subjectId 科目id
     * @param loreId    子科目id
     */
    public Observable<ExamSelectSubject> setSubject(String privateKey, String sign, String timeStamp, String userId, String subjectId, String loreId) {
        return RetrofitUtil.getDemoApi().setSubject(privateKey, sign, timeStamp, userId, subjectId, loreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
