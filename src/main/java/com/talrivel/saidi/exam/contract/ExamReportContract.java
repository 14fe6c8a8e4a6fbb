/*
 * Links the exam-report screen and its presenter, which loads the report summary, pages through
 * answered questions with analysis and can start the exam again.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamQuestionEntity;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;

/**
 * 考试报告
 */
public interface ExamReportContract {
    interface View extends BaseViewI<SelfEvaluationEntity> {
        /**
         * 再考一次新建的考试
         */
        void showExam(CreateCustomExamEntity entity);

        /**
         * 一页带答案解析的试题
         */
        void setExamQuestion(ExamQuestionEntity entity);
    }

    interface Presenter {
        /**
         * The summary reaches the view through the BaseViewI callback typed with
         * SelfEvaluationEntity.
         */
        void getExamReport(String recordId);

        void startAgainExam(String recordId);

        /**
         * page 从 1 开始
         */
        void getExamQuestion(int examType, int recordId, int page);
    }
}
