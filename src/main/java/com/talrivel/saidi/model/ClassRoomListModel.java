/*
 * Two REST calls for live classes: the category list, and a paged, filtered and ordered list of
 * live courses. Both run on the IO scheduler and emit on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.ClassRoomKindEntity;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播课堂的分类与课程列表
 */
public class ClassRoomListModel {

    public Observable<ClassRoomKindEntity> getKindList(String privateKey, String sign, String timeStamp) {
        // Forwards to getClassroomKindList with only the signing fields.
        return RetrofitUtil.getDemoApi().getClassroomKindList(privateKey, sign, timeStamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveCourseListEntity> getLiveList(String privateKey, String sign, String timeStamp,
                                                        String subjectIds, int orderType, int currentPage) {
        // subjectIds, orderType and currentPage are forwarded unchanged. This method neither joins
        // ids nor checks the order code.
        return RetrofitUtil.getDemoApi().getClassroomLiveList(privateKey, sign, timeStamp, subjectIds, orderType, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
