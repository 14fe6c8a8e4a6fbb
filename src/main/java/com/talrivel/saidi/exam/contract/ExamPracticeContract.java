/*
 * Links the exam-site practice screen and its presenter, which lists sites under a knowledge point
 * and starts a practice exam for one site.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamSitesEntity;

/**
 * 考点练习
 */
public interface ExamPracticeContract {
    interface View extends BaseViewI<ExamSitesEntity> {
        void showExam(CreateCustomExamEntity entity);
    }

    interface Presenter {
        void getExamSites(String loreId);

        /**
         * type：1 智能练习，2 智能错题
         */
        void startPointExam(String loreId, String testSiteId, int num, String type);
    }
}
