/*
 * Declares the calls for an expert detail screen. The presenter pages an expert's questions,
 * subscribes, and loads the teacher's profile and course list. The view gets each result, plus an
 * empty-state call and subscription success and failure, each with a message string.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.ExpertQuestionListEntity;
import com.talrivel.saidi.entity.TeacherInfoEntity;

public interface ExpertDetailActivityContract {
    interface View extends BaseViewI<ExpertQuestionListEntity> {

        //无相关专家咨询
        void showExperAmmountEmpty();

        void onSubSuccess(String msg);

        void onSubFailure(String string);

        void showTeacherInfoSuccess(TeacherInfoEntity teacherInfoEntity);

        /**
         * showTeacherCourseListSuccess takes a CourseListEntity, the type CourseListContract's
         * view is declared on.
         */
        void showTeacherCourseListSuccess(CourseListEntity courseListEntity);
    }

    /**
     * All ids, the status and the page numbers go as strings.
     */
    interface Presenter {

        //请求获取专家详情页面数据暂定
        void getExperDetailData(String id, String currentPage);

        //订阅时输入手机号
        void addSubscription(String id, String dataId, String type, String status);

        //获取专家的详细信息
        void getExperInfoData(String id);
        ///获取教师详细信息相关课程
        void getTeacherCourseListData(String id, String nextIndex);
    }
}
