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
         * Groom course results reuse CourseListEntity, the same type as the main list.
         */
        void onGroomCourseData(CourseListEntity courseListEntity);

        void showVocationData(AssortEntry assortEntry);

        /**
         * Answers addClass, which takes an access code.
         */
        void onAddClassSuccess(AddClassEntity addClassEntity);

        void showClassListData(ClassAllEntity listBeans);
    }

    interface Presenter {
        /**
         * Paging and filter values all go as strings, unlike getGroomCourseData, whose pageIndex
         * is an int.
         */
        void getCourseListData(String categoryId, String pageIndex, String pageSize, String subjectId, String type, String sort,
                               String keyword, String price);

        void getAssortData();

        void getSelectData();

        /**
         * pageIndex is an int here, not a string.
         */
        void getGroomCourseData(String categoryId, String subjectId, int pageIndex);

        void getVocationData();

        void addClass(String accessCode);

        void getClassAllList(String categoryId, int i);
    }
}
