/*
 * Declares the question-detail calls: a paged load of the question and its answers, plus praise
 * and comment actions whose success each arrives through its own view callback.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.QuestionDetailEntity;

/**
 * 问题详情：回答列表、点赞、回答（评论）
 */
public interface QuestionDetailContract {
    interface View extends BaseViewI<QuestionDetailEntity> {
        void showPraiseSuccess();

        void showCommentSuccess();
    }

    interface Presenter {
        void getQuestionDetail(int questionId, int currentPage);

        void praiseQuestion(int questionId);

        void commentQuestion(int questionId, String content);
    }
}
