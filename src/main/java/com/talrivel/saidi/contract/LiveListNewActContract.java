/*
 * Serves a live course listing. The presenter pages live courses with filters and loads filter
 * options and vocation data. Each result has its own view callback, and the list itself is typed
 * as LiveCourseListEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;

public interface LiveListNewActContract {
    interface View extends BaseViewI<LiveCourseListEntity> {
        //筛选返回
        void onResponseSelectData(SelectEntity selectEntity);

        void showVocationData(AssortEntry assortEntry);
    }

    interface Presenter {
        /**
         * orderType and currentPage are ints; the filters and courseName are strings.
         */
        void getLiveCourseList(String subjectIds, int orderType, int currentPage, String year, String teacherIds, String courseLabels, String couType, String courseName);

        void getSelectData();

        /**
         * getSelectData and getVocationData have the same names and signatures as in
         * CourseListContract's presenter.
         */
        void getVocationData();
    }
}
