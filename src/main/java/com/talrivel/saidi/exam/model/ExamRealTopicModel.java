package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamListEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Past-paper list, order and start requests, on io and delivered on the main thread.
 */
public class ExamRealTopicModel {
    /**
     * 获取真题列表
     *
     * @param token
     * @param api
     * @param appId
     * @param examId     试卷id
     * @param type       03：真题直播  04：真题解析
     * @param courseId   课程id
     * @param pageIndex  页码
     * @param numPerPage 每页数量
     * @return
     */
    public Observable<ExamListEntity> getExamListData(String token, String api, String appId, String examId, String courseId, String pageIndex
            , String numPerPage, String type) {
        // type is the last argument here even though the doc comment lists it earlier. Paging
        // values are text.
        return RetrofitUtil.getDemoApi().getExamListData(token, api, appId, examId, courseId, pageIndex, numPerPage, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  点击真题，创建真题订单
     */
    public Observable<PublicEntity> createFreeOrder(String token, String api, String appId, String examRecordId, String skuId, String amount, String buyType) {
        // amount is sent as text, so its format is whatever the caller passes in.
        return RetrofitUtil.getDemoApi().createFreeOrder(token, api, appId, examRecordId,skuId,amount, buyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  获取真题信息
     */
    public Observable<CreateCustomExamEntity> startTrueExam(String token, String api, String appId, String userId, String courseId){
        // Starts a past-paper exam for a user and course.
        return RetrofitUtil.getDemoApi().startTrueExam(token, api, appId, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
