/*
 * Drives the question detail page: loading the question with one page of answers, liking the
 * question, and posting an answer. Each call reads the user id through getUserId, resets and fills
 * the shared ParameterUtils map, signs it, and sends the same string values it signed. Paging ends
 * when a page comes back with no answers, which is signalled by applyResult. A failed detail load
 * offers a retry, while liking and answering only report the outcome.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.QuestionDetailContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.QuestionDetailEntity;
import com.talrivel.saidi.model.QuestionDetailModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 问题详情：问题和回答（分页）、点赞、回答
 */
public class QuestionDetailPresenter extends BasePresenter<QuestionDetailContract.View> implements QuestionDetailContract.Presenter {

    private final Context mContext;
    private final QuestionDetailModel questionDetailModel;

    public QuestionDetailPresenter(Context mContext) {
        this.mContext = mContext;
        questionDetailModel = new QuestionDetailModel();
    }

    /**
     * The id is read from preferences on every call rather than cached, so a change of stored user
     * between calls is picked up.
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getQuestionDetail(int questionId, int currentPage) {
        String userId = getUserId();
        // Reset before putting, because leftover keys from another request would otherwise become
        // part of this sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        // The callback uses this copy to tell page 1 apart from later pages.
        final int page = currentPage;
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.getQuestionDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(questionId), String.valueOf(currentPage))
                .subscribe(new Consumer<QuestionDetailEntity>() {
                    @Override
                    public void accept(QuestionDetailEntity questionDetailEntity) {
                        // Content is shown before the reply is checked, so it is restored for both
                        // successful and failed replies.
                        mView.showContentView();
                        if (questionDetailEntity.isSuccess() && questionDetailEntity.getEntity() != null) {
                            boolean isEmpty = questionDetailEntity.getEntity().getList() == null || questionDetailEntity.getEntity().getList().isEmpty();
                            // Example: page 1 with no answers still reaches showDataSuccess so the
                            // question itself is shown, then calls applyResult; page 2 with no
                            // answers only calls applyResult; page 2 with answers only shows them.
                            if (!isEmpty || page == 1) {
                                mView.showDataSuccess(questionDetailEntity);
                            }
                            if (isEmpty) {
                                //没有更多回答
                                mView.applyResult();
                            }
                        } else {
                            // A successful reply with no entity counts as a failure.
                            mView.showDataError(questionDetailEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取问题详情异常:" + throwable.getMessage());
                        // A thrown error shows the retry view instead of content, then the
                        // message.
                        mView.showRetryView();
                        mView.showDataError("获取问题详情异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void praiseQuestion(int questionId) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign covers only userId and questionId, the same two values that are sent.
        addSubscription(questionDetailModel.praiseQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(questionId))
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        if (publicEntity.isSuccess()) {
                            // Success only notifies the view; any count or state shown on the page
                            // is the view's to update.
                            mView.showPraiseSuccess();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "点赞异常:" + throwable.getMessage());
                        mView.showDataError("点赞异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void commentQuestion(int questionId, String content) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", String.valueOf(questionId));
        ParameterUtils.putParams("content", content);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The answer text is signed and sent unchanged.
        addSubscription(questionDetailModel.commentQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(questionId), content)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        if (publicEntity.isSuccess()) {
                            // Success carries no data, and this presenter does not reload the
                            // answers afterwards.
                            mView.showCommentSuccess();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "回答问题异常:" + throwable.getMessage());
                        mView.showDataError("回答问题异常:" + throwable.getMessage());
                    }
                }));
    }
}
