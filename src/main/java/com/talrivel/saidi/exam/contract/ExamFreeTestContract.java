/*
 * Links the first step of free paper building. The presenter loads the subject tree and past build
 * records, and can create an exam directly when no per-type counts are needed.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;
import com.talrivel.saidi.exam.entity.GroupExamRecordEntity;

/**
 * 自由组卷第一步：专业、科目、组卷记录
 */
public interface ExamFreeTestContract {
    interface View extends BaseViewI<ExamSelectSubject> {
        void showGroupExamRecord(GroupExamRecordEntity entity);

        /**
         * 题型不限时直接开始的考试
         */
        void showExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void getExamSubject();

        void getGroupExamRecord();

        /**
         * Takes the same Gson string of build rules as the second step. The created exam arrives
         * at View.showExam.
         */
        void startExamFreeCustom(String json);
    }
}
