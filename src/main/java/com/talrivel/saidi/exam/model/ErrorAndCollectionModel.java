package com.talrivel.saidi.exam.model;

import com.talrivel.saidi.exam.entity.CollectionBaseInfoEntity;
import com.talrivel.saidi.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saidi.exam.entity.FindQuestionEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Wrong-question and favourite requests. Each call returns an Observable that does the network
 * work on the io scheduler and delivers results on the Android main thread. Nothing is sent until
 * it is subscribed.
 */
public class ErrorAndCollectionModel {
    /**
     * 获取错题信息
     *
     * @param privateKey
     * @param sign
     * @param courseId
     * @return
     */
    public Observable<ErrorAndCollectionEntity> getErrorInfo(String privateKey, String sign, String timeStamp, long courseId) {
        // The API takes courseId as text here, so 12L goes out as "12".
        return RetrofitUtil.getDemoApi().getErrorInfo(privateKey, sign, timeStamp, String.valueOf(courseId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取收藏信息
     *
     * @param privateKey
     * @param sign
     * @param courseId
     * @return
     */
    public Observable<CollectionBaseInfoEntity> getCollectionInfo(String privateKey, String sign, String timeStamp, long courseId) {
        return RetrofitUtil.getDemoApi().getCollectionInfo(privateKey, sign, timeStamp, String.valueOf(courseId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取错题列表
     *
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param courseId
     * @param examId
     * @param pageIndex 当前条目
     * @param pageSize  每页数
     * @return
     */
    public Observable<ErrorAndCollectionEntity> getErrorList(String privateKey, String sign, String timeStamp, long courseId, int examId, int pageIndex
            , int pageSize) {
        // Unlike getErrorInfo, courseId is passed on as a long, not as text.
        return RetrofitUtil.getDemoApi().getErrorList(privateKey, sign, timeStamp, courseId, examId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same arguments and result type as getErrorList, but it lists favourites.
     */
    public Observable<ErrorAndCollectionEntity> getCollectionList(String privateKey, String sign, String timeStamp, long courseId, int examId, int pageIndex
            , int pageSize) {
        return RetrofitUtil.getDemoApi().getCollectionList(privateKey, sign, timeStamp, courseId, examId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询题目详情
     */
    public Observable<FindQuestionEntity> findQuestion(String privateKey, String sign, String timeStamp, long courseId, int questionId) {
        return RetrofitUtil.getDemoApi().findQuestion(privateKey, sign, timeStamp, courseId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取试题答案解析
     *
     * @param sign
     * @param timeStamp
     * @param courseId
     * @param examId
     * @param questionId
     * @return
     */
    public Observable<ExamQusDetailsEntity> startQuestionParsing(String privateKey, String sign, String timeStamp,long examId, long courseId, String questionId) {
        // Order is timeStamp, examId, courseId, which is not the order of the doc comment above.
        // Swapping the two longs still compiles.
        return RetrofitUtil.getDemoApi().startQuestionParsing(privateKey, sign, timeStamp,examId, courseId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取上一题和下一题【收藏相关】
     *
     * @param sign
     * @param timeStamp
     * @param courseId
     * @param examId
     * @param questionId
     * @param type
     * @return
     */
    public Observable<ExamQuestionEntity> getParsingQuestion(String privateKey, String sign, String timeStamp, String courseId, String examId, String questionId, int courseGroupId, String id, String type) {
        // courseId and examId go out as text here, while courseGroupId stays an int.
        return RetrofitUtil.getDemoApi().getParsingQuestion(privateKey, sign, timeStamp, courseId,examId, questionId, courseGroupId, id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏考试
     *
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param courseId
     * @param examId
     * @param courseGroupId 分组的id
     * @param id            分组下的章节id
     * @return
     */
    public Observable<FindQuestionEntity> startCollectionExam(String privateKey, String sign, String timeStamp, long courseId, String examId, int courseGroupId, int type, String id) {
        // type comes between courseGroupId and id, so the two ints must not be swapped.
        return RetrofitUtil.getDemoApi().startCollectionExam(privateKey, sign, timeStamp, courseId, examId, courseGroupId, type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 错题考试
     *
     * @param privateKey
     * @param sign
     * @param timeStamp
     * @param courseId
     * @param examId
     * @param courseGroupId 分组的id
     * @param id            分组下的章节id
     * @return
     */
    public Observable<FindQuestionEntity> startErrorQuestionExam(String privateKey, String sign, String timeStamp, long courseId, String examId, int courseGroupId, int type, String id) {
        // Same argument layout as startCollectionExam, but it starts the wrong-question exam.
        return RetrofitUtil.getDemoApi().startErrorQuestionExam(privateKey, sign, timeStamp, courseId, examId, courseGroupId, type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
