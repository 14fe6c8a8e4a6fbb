/*
 * Links the past-paper list screen and its presenter. The presenter pages through papers,
 * optionally filtered by subject and type, loads the subject tree for the filter menu, starts a
 * bought paper and signs up for a free one.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamListEntity;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;

/**
 * 真题列表
 */
public interface ExamRealTopicContract {
    interface View extends BaseViewI<ExamListEntity> {
        /**
         * 分类下拉用的科目树
         */
        void showSubjects(ExamSelectSubject entity);

        void showExam(CreateCustomExamEntity entity);

        /**
         * 免费报名成功
         */
        void freeOrderSuccess();
    }

    interface Presenter {
        /**
         * courseId 为空时不按科目筛选；type 为空时全部，"03" 真题直播，"04" 真题解析
         */
        void getExamListData(String courseId, int pageIndex, String type);

        void getExamSubject();

        /**
         * paperId is the paper's id. The created exam arrives at showExam.
         */
        void startTrueExam(String paperId);

        /**
         * payType is passed through as a string. Success is reported only through
         * freeOrderSuccess.
         */
        void createFreeOrder(String payType, String paperId);
    }
}
