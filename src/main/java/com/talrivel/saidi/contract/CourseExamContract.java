/*
 * Fetches a course exam by course, schedule and user id, and saves answers sent as one JSON string
 * against a paper id. The finish data reaches the view as ExamForCourseEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CourseExamEntity;
import com.talrivel.saidi.entity.ExamForCourseEntity;

public interface CourseExamContract {
    interface View extends BaseViewI<CourseExamEntity> {
        void showExamFinishData(ExamForCourseEntity entity);
    }

    interface Presenter {
        void getCourseExam(String courseId, String scheduleId, String userId);

        void saveCourseExam(String json, String userId,String paperId);
    }
}
