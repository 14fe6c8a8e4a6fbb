/*
 * Links the exam-history screen and its presenter, which pages through past records and can start
 * a new attempt of one.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamMyHistoryEntity;

/**
 * 考试记录
 */
public interface ExamMyHistoryContract {
    interface View extends BaseViewI<ExamMyHistoryEntity> {
        void showExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void getExamHistory(int pageIndex);

        /**
         * recordId is a history entry's id. The new exam arrives at showExam.
         */
        void startAgainExam(String recordId);
    }
}
