/*
 * Loads one page of a class's topic list on the IO scheduler and delivers it on the main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 班级详情：话题列表。
 */
public class ClassDetailsModel {

    public Observable<ClassTopicListEntity> getClassTopicList(String privateKey, String sign, String timeStamp, String classId, int currentPage) {
        // currentPage is an int here, while ClassHotModel.getMyTopic takes its page as a String.
        return RetrofitUtil.getDemoApi().getClassTopicList(privateKey, sign, timeStamp, classId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
