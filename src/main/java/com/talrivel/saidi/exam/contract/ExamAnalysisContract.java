/*
 * Links the answer-analysis screen and its presenter, which can start a new attempt of a finished
 * exam and collect or uncollect a question.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;

/**
 * 答案解析
 */
public interface ExamAnalysisContract {
    interface View extends BaseViewI<CreateCustomExamEntity> {
        /**
         * 再练一次新建的考试
         */
        void showExam(CreateCustomExamEntity entity);

        void showCollection(int questionId, boolean collected);
    }

    interface Presenter {
        void startAgainExam(String recordId);

        /**
         * collect chooses collecting or uncollecting. The outcome returns through showCollection
         * with the same question id.
         */
        void collectQuestion(int questionId, boolean collect);
    }
}
