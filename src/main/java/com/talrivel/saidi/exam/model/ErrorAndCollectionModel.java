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
     * @param token
     * @param appid
     * @param courseId
     * @return
     */
    public Observable<ErrorAndCollectionEntity> getErrorInfo(String token, String appid, String userId, long courseId) {
        // The API takes courseId as text here, so 12L goes out as "12".
        return RetrofitUtil.getDemoApi().getErrorInfo(token, appid, userId, String.valueOf(courseId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取收藏信息
     *
     * @param token
     * @param appid
     * @param courseId
     * @return
     */
    public Observable<CollectionBaseInfoEntity> getCollectionInfo(String token, String appid, String userId, long courseId) {
        return RetrofitUtil.getDemoApi().getCollectionInfo(token, appid, userId, String.valueOf(courseId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取错题列表
     *
     * @param token
     * @param appid
     * @param userId
     * @param courseId
     * @param examId
     * @param pageIndex 当前条目
     * @param pageSize  每页数
     * @return
     */
    public Observable<ErrorAndCollectionEntity> getErrorList(String token, String appid, String userId, long courseId, int examId, int pageIndex
            , int pageSize) {
        // Unlike getErrorInfo, courseId is passed on as a long, not as text.
        return RetrofitUtil.getDemoApi().getErrorList(token, appid, userId, courseId, examId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same arguments and result type as getErrorList, but it lists favourites.
     */
    public Observable<ErrorAndCollectionEntity> getCollectionList(String token, String appid, String userId, long courseId, int examId, int pageIndex
            , int pageSize) {
        return RetrofitUtil.getDemoApi().getCollectionList(token, appid, userId, courseId, examId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询题目详情
     */
    public Observable<FindQuestionEntity> findQuestion(String token, String api, String userId, long courseId, int questionId) {
        // Arguments are positional. The second one is named api here and appid elsewhere, but it
        // sits in the same slot.
        return RetrofitUtil.getDemoApi().findQuestion(token, api, userId, courseId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取试题答案解析
     *
     * @param api
     * @param userId
     * @param courseId
     * @param examId
     * @param questionId
     * @return
     */
    public Observable<ExamQusDetailsEntity> startQuestionParsing(String token, String api, String userId,long examId, long courseId, String questionId) {
        // Order is userId, examId, courseId, which is not the order of the doc comment above.
        // Swapping the two longs still compiles.
        return RetrofitUtil.getDemoApi().startQuestionParsing(token, api, userId,examId, courseId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取上一题和下一题【收藏相关】
     *
     * @param api
     * @param userId
     * @param courseId
     * @param examId
     * @param questionId
     * @param type
     * @return
     */
    public Observable<ExamQuestionEntity> getParsingQuestion(String token, String api, String userId, String courseId, String examId, String questionId, int courseGroupId, String id, String type) {
        // courseId and examId go out as text here, while courseGroupId stays an int.
        return RetrofitUtil.getDemoApi().getParsingQuestion(token, api, userId, courseId,examId, questionId, courseGroupId, id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收藏考试
     *
     * @param token
     * @param appid
     * @param userId
     * @param courseId
     * @param examId
     * @param courseGroupId 分组的id
     * @param id            分组下的章节id
     * @return
     */
    public Observable<FindQuestionEntity> startCollectionExam(String token, String appid, String userId, long courseId, String examId, int courseGroupId, int type, String id) {
        // type comes between courseGroupId and id, so the two ints must not be swapped.
        return RetrofitUtil.getDemoApi().startCollectionExam(token, appid, userId, courseId, examId, courseGroupId, type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 错题考试
     *
     * @param token
     * @param appid
     * @param userId
     * @param courseId
     * @param examId
     * @param courseGroupId 分组的id
     * @param id            分组下的章节id
     * @return
     */
    public Observable<FindQuestionEntity> startErrorQuestionExam(String token, String appid, String userId, long courseId, String examId, int courseGroupId, int type, String id) {
        // Same argument layout as startCollectionExam, but it starts the wrong-question exam.
        return RetrofitUtil.getDemoApi().startErrorQuestionExam(token, appid, userId, courseId, examId, courseGroupId, type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
