/*
 * Links the error-practice screen and its presenter, which creates a practice exam from the user's
 * wrong questions in the chosen order mode.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.QuestionContentEntity;

/**
 * 错题练习
 */
public interface ExamErrorTestContract {
    interface View extends BaseViewI<QuestionContentEntity> {
        /**
         * Receives the newly created exam, which is then handed to the answering screen.
         */
        void showErrorExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        /**
         * mode：1 顺序，2 随机，3 高频
         */
        void startErrorExam(String subjectId, String mode);
    }
}
