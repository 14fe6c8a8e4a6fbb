/*
 * Backs the topic detail screen: it loads the topic, pages through its comments, posts a comment,
 * loads every reply under one comment and files a report against the topic. Each call resets the
 * static ParameterUtils builder, puts the fields that are then passed to TopicDetailsModel, signs
 * that map and sends its timestamp, so the put keys and model arguments must stay in step. Only
 * the topic load drives the page state, through showContentView and showRetryView; the other
 * requests report over content already shown. Calls that act for the user add the id read from
 * preferences, while the comment and reply lists are fetched by id alone.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.TopicDetailsContract;
import com.talrivel.saidi.entity.AllReplyEntity;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.ClassTopicListEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.TopicDetailsEntity;
import com.talrivel.saidi.model.TopicDetailsModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 话题详情：话题、评论（分页）、评论与回复、一条评论的全部回复
 */
public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View> implements TopicDetailsContract.Presenter {

    private final Context mContext;
    private final TopicDetailsModel topicDetailsModel;

    public TopicDetailsPresenter(Context mContext) {
        this.mContext = mContext;
        topicDetailsModel = new TopicDetailsModel();
    }

    /**
     * Returns the stored int user id as text, e.g. 57 becomes "57".
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getTopicDetail(String topicId) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(topicDetailsModel.getTopicDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, topicId)
                .subscribe(new Consumer<BaseBean<ClassTopicListEntity.EntityBean.ListBean>>() {
                    @Override
                    public void accept(BaseBean<ClassTopicListEntity.EntityBean.ListBean> bean) {
                        // The content view is shown before the success check, so a server refusal
                        // shows its message over the page rather than leaving the loader up.
                        mView.showContentView();
                        if (bean.isSuccess() && bean.getEntity() != null) {
                            mView.showTopicDetail(bean.getEntity());
                        } else {
                            mView.showDataError(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取话题详情异常:" + throwable.getMessage());
                        // A stream error switches to the retry view instead of the content view,
                        // since no topic was loaded, and the message is shown as well.
                        mView.showRetryView();
                        mView.showDataError("获取话题详情异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getTopicCommentList(String topicId, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        // Only whether this page is 1 matters in the consumer below.
        final int page = currentPage;
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(topicDetailsModel.getTopicCommentList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), topicId, String.valueOf(currentPage))
                .subscribe(new Consumer<TopicDetailsEntity>() {
                    @Override
                    public void accept(TopicDetailsEntity topicDetailsEntity) {
                        if (topicDetailsEntity.isSuccess() && topicDetailsEntity.getEntity() != null) {
                            // A null list is treated the same as a list with no comments.
                            boolean isEmpty = topicDetailsEntity.getEntity().getList() == null || topicDetailsEntity.getEntity().getList().isEmpty();
                            // The first page is passed on even when empty, while a later empty
                            // page is not, so loaded comments stay; e.g. page 1 with no comments
                            // gives showDataSuccess then applyResult, and page 4 with none gives
                            // only applyResult.
                            if (!isEmpty || page == 1) {
                                mView.showDataSuccess(topicDetailsEntity);
                            }
                            if (isEmpty) {
                                //没有更多评论
                                mView.applyResult();
                            }
                        } else {
                            mView.showDataError(topicDetailsEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取话题评论异常:" + throwable.getMessage());
                        mView.showDataError("获取话题评论异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void addTopicComment(String topicId, String pid, String content) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        // pid is signed and sent as given, and the model call receives the same four values that
        // were put into the map.
        ParameterUtils.putParams("pid", pid);
        ParameterUtils.putParams("content", content);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(topicDetailsModel.addTopicComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, topicId, pid, content)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        if (publicEntity.isSuccess()) {
                            // showCommentSuccess receives no entity, so the view gets nothing
                            // about the new comment from this call.
                            mView.showCommentSuccess();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "发表评论异常:" + throwable.getMessage());
                        mView.showDataError("发表评论异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getReplyList(String commentId) {
        ParameterUtils.resetParams();
        // Only commentId is sent, so replies are requested without the user id.
        ParameterUtils.putParams("commentId", commentId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(topicDetailsModel.getReplyList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), commentId)
                .subscribe(new Consumer<AllReplyEntity>() {
                    @Override
                    public void accept(AllReplyEntity allReplyEntity) {
                        // A success without an entity is reported as an error, so showReplyList
                        // always receives a non-null entity.
                        if (allReplyEntity.isSuccess() && allReplyEntity.getEntity() != null) {
                            mView.showReplyList(allReplyEntity);
                        } else {
                            mView.showDataError(allReplyEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取全部回复异常:" + throwable.getMessage());
                        mView.showDataError("获取全部回复异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void addReport(String topicId, String type, String content) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        // type and content are signed and sent as given, with no local check for empty values.
        ParameterUtils.putParams("type", type);
        ParameterUtils.putParams("content", content);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(topicDetailsModel.addReport(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, topicId, type, content)
                .subscribe(publicEntity -> {
                    if (publicEntity.isSuccess()) {
                        // On success the server's own message is passed to showReportSuccess, so
                        // the confirmation text comes from the response.
                        mView.showReportSuccess(publicEntity.getMessage());
                    } else {
                        mView.showDataError(publicEntity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "举报异常:" + throwable.getMessage());
                    mView.showDataError("举报异常:" + throwable.getMessage());
                }));
    }
}
