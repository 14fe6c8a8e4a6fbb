/*
 * Links the answering screen and its presenter. An exam is started, questions are fetched one at a
 * time by sequence number, answers are saved per question, the answer card is loaded, and the
 * whole record is submitted, with each result returned to the matching view method.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.ExamCardEntity2;
import com.talrivel.saidi.exam.entity.ExamQusDetailsEntity;

/**
 * 答题
 */
public interface ExamBeginContract {
    interface View extends BaseViewI<ExamQusDetailsEntity> {
        /**
         * 按序号取到的一道题（翻页时）
         */
        void showQuestion(ExamQusDetailsEntity entity);

        void showExamCard(ExamCardEntity2 entity);

        /**
         * 收藏或取消收藏成功
         */
        void showCollection(int questionId, boolean collected);

        /**
         * 交卷成功
         */
        void showSubmitSuccess();
    }

    interface Presenter {
        void startExam(String courseId, String journalId);

        /**
         * sort is the question's sequence number in the paper. The fetched question arrives at
         * showQuestion.
         */
        void getNewCourseExam(String journalId, String sort, String courseId);

        void getExamCard(String courseId, String journalId);

        /**
         * Saves one question's answer while the exam is still open. Submitting the whole paper is
         * saveExamRecord.
         */
        void saveQuestionRecord(String courseId, String questionId, String journalId, String answerRecord);

        /**
         * Submits the paper. Success is reported by showSubmitSuccess.
         */
        void saveExamRecord(String journalId, String answerRecord, String courseId);

        void collectQuestion(int questionId, boolean collect);
    }
}
