/*
 * Links the error-book and collection screen and its presenter, which loads question counts, paged
 * question lists and a single question's analysis.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.ErrorAndCollectionEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;

/**
 * 错题本和收藏：题数、题目列表（分页）、查看一题的解析
 */
public interface ExamErrorBookContract {
    interface View extends BaseViewI<ErrorAndCollectionEntity> {
        void showCount(int questionNum);

        void showQuestion(ExamQuestionEntity.EntityBean.ListBean question);
    }

    interface Presenter {
        /**
         * collection switches between the collection book (true) and the error book (false). page
         * selects one page of results.
         */
        void getBook(long courseId, boolean collection, int page);

        /**
         * The result arrives at View.showQuestion.
         */
        void findQuestion(long courseId, int questionId);
    }
}
