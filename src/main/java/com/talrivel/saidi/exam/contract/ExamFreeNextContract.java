/*
 * Links the second step of free paper building: the presenter loads the available question types,
 * then creates an exam from the completed rules.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.QuestionType;

/**
 * 自由组卷第二步
 */
public interface ExamFreeNextContract {
    /**
     * Besides the question types, it receives the created exam.
     */
    interface View extends BaseViewI<QuestionType> {
        void showExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        /**
         * The types reach the view through the BaseViewI callback typed with QuestionType.
         */
        void getExamQuestionType();

        /**
         * json 为组卷规则 CustomQuestionEntity 的 Gson 串
         */
        void startExamFreeCustom(String json);
    }
}
