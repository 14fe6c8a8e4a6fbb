/*
 * Wraps the topic detail screen's network calls: one topic, its paged comments, posting a comment,
 * a comment's replies, and a report against a topic. Each method forwards its arguments in order
 * to the like-named API call, subscribing on the io scheduler and observing on the Android main
 * thread. The methods hold no state, so posting a comment triggers no reload; the caller must
 * request the comment list again to see it.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AllReplyEntity;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.TopicDetailsEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 话题详情、评论与回复。
 */
public class TopicDetailsModel {

    /**
     * The detail comes back as the same ListBean type used for entries in the class topic list,
     * wrapped in BaseBean, so a detail and a list entry carry identical fields.
     */
    public Observable<BaseBean<ClassTopicListEntity.EntityBean.ListBean>> getTopicDetail(String privateKey, String sign, String timeStamp, String userId, String topicId) {
        return RetrofitUtil.getDemoApi().getTopicDetail(privateKey, sign, timeStamp, userId, topicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TopicDetailsEntity> getTopicCommentList(String privateKey, String sign, String timeStamp, String topicId, String currentPage) {
        return RetrofitUtil.getDemoApi().getTopicCommentList(privateKey, sign, timeStamp, topicId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pid is sent alongside topicId and content exactly as given, with no defaulting in this
     * method.
     */
    public Observable<PublicEntity> addTopicComment(String privateKey, String sign, String timeStamp, String userId, String topicId, String pid, String content) {
        return RetrofitUtil.getDemoApi().addTopicComment(privateKey, sign, timeStamp, userId, topicId, pid, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AllReplyEntity> getReplyList(String privateKey, String sign, String timeStamp, String commentId) {
        return RetrofitUtil.getDemoApi().getReplyList(privateKey, sign, timeStamp, commentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> addReport(String privateKey, String sign, String timeStamp, String userId, String topicId, String type, String content) {
        return RetrofitUtil.getDemoApi().addReport(privateKey, sign, timeStamp, userId, topicId, type, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
