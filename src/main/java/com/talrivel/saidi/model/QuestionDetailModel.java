/*
 * Loads a question's detail page by page, likes a question and posts an answer. Every call carries
 * the signing triple, userId and questionId, runs on the io scheduler and emits on the Android
 * main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.QuestionDetailEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 问题详情、点赞、回答。
 */
public class QuestionDetailModel {

    /**
     * currentPage pages the detail, so later pages reuse the same questionId.
     */
    public Observable<QuestionDetailEntity> getQuestionDetail(String privateKey, String sign, String timeStamp, String userId, String questionId, String currentPage) {
        return RetrofitUtil.getDemoApi().getQuestionDetail(privateKey, sign, timeStamp, userId, questionId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> praiseQuestion(String privateKey, String sign, String timeStamp, String userId, String questionId) {
        return RetrofitUtil.getDemoApi().praiseQuestion(privateKey, sign, timeStamp, userId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * content is sent as given, with no trimming or length check; reload getQuestionDetail to see
     * the new answer.
     */
    public Observable<PublicEntity> commentQuestion(String privateKey, String sign, String timeStamp, String userId, String questionId, String content) {
        return RetrofitUtil.getDemoApi().commentQuestion(privateKey, sign, timeStamp, userId, questionId, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
