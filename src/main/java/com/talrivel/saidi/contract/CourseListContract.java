/*
 * Declares the calls for listing courses and classes. The presenter requests paged course lists,
 * subject and filter options, recommended courses and class lists, and can join a class. The view
 * gets each kind of result through its own callback.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.AddClassEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.ClassAllEntity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;

public interface CourseListContract {
    interface View extends BaseViewI<CourseListEntity> {
        //科目返回
        void onResponseData(AssortEntry entry);

        //筛选返回
        void onResponseSelectData(SelectEntity selectEntity);

        /**
         * onGroomCourseData gets a CourseListEntity, the same type the view is declared on through
         * BaseViewI.
         */
        void onGroomCourseData(CourseListEntity courseListEntity);

        void showVocationData(AssortEntry assortEntry);

        void onAddClassSuccess(AddClassEntity addClassEntity);

        void showClassListData(ClassAllEntity listBeans);
    }

    interface Presenter {
        /**
         * Paging and filter values all go as strings, unlike getGroomCourseData, whose page is
         * an int.
         */
        void getCourseListData(String subjectIds, String currentPage, String orderType, String courseName, String year, String courseLabels,
                               String couType, String teacherIds);

        void getAssortData();

        void getSelectData();

        /**
         * page is an int here, not a string.
         */
        void getGroomCourseData(String couType, String courseName, int page);

        void getVocationData();

        /**
         * addClass takes one class id as a string, and the view has onAddClassSuccess with an
         * AddClassEntity; getClassAllList pages by an int and pairs with showClassListData.
         */
        void addClass(String classId);

        void getClassAllList(String className, int page);
    }
}
