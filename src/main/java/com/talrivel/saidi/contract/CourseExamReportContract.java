/*
 * getExamReport asks for the report of one paper id; the view is typed on SelfEvaluationEntity,
 * and setExamReport takes no arguments.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.exam.entity.SelfEvaluationEntity;

/**
* 课程考试报告
*/

public interface CourseExamReportContract {
    interface View extends BaseViewI<SelfEvaluationEntity> {
        void setExamReport();
    }

    interface Presenter {
        void getExamReport(String paperId);
    }
}
