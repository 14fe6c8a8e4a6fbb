/*
 * Links the subject-tree screen and its presenter, which loads the tree and saves the user's
 * chosen subject and knowledge point.
 */
package com.talrivel.saidi.exam.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;

/**
 * 考试科目树与选择专业
 */
public interface ExamSitesContract {
    interface View extends BaseViewI<ExamSelectSubject> {
        /**
         * 保存专业的结果，成功与否看 isSuccess
         */
        void showSetSubjectSuccess(ExamSelectSubject entity);
    }

    interface Presenter {
        void getExamSubject();

        /**
         * Both ids are strings. The saved result returns through showSetSubjectSuccess.
         */
        void setSubject(String subjectId, String loreId);
    }
}
