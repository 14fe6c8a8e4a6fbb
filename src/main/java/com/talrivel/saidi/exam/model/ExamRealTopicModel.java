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
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param examId     试卷id
     * @param type       03：真题直播  04：真题解析
     * @param courseId   课程id
     * @param pageIndex  页码
     * @param numPerPage 每页数量
     * @return
     */
    public Observable<ExamListEntity> getExamListData(String privateKey, String sign, String timeStamp, String examId, String courseId, String pageIndex
            , String numPerPage, String type) {
        // type is the last argument here even though the doc comment lists it earlier. Paging
        // values are text.
        return RetrofitUtil.getDemoApi().getExamListData(privateKey, sign, timeStamp, examId, courseId, pageIndex, numPerPage, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  点击真题，创建真题订单
     */
    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timeStamp, String userId, String payType, String shopData, String orderForm) {
        // shopData is sent as text, so its format is whatever the caller passes in.
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign, timeStamp, userId,payType,shopData, orderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *  获取真题信息
     */
    public Observable<CreateCustomExamEntity> startTrueExam(String privateKey, String sign, String timeStamp, String userId, String courseId){
        // Starts a past-paper exam for a user and course.
        return RetrofitUtil.getDemoApi().startTrueExam(privateKey, sign, timeStamp, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
