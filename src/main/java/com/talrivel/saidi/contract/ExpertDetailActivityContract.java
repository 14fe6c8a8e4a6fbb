package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.entity.ExpertQuestionListEntity;
import com.talrivel.saidi.entity.TeacherInfoEntity;

public interface ExpertDetailActivityContract {
    /**
     * The base data type is ExpertQuestionListEntity; showExperAmmountEmpty handles the empty
     * case.
     */
    interface View extends BaseViewI<ExpertQuestionListEntity> {

        //无相关专家咨询
        void showExperAmmountEmpty();

        /**
         * onSubSuccess and onSubFailure answer addSubscription.
         */
        void onSubSuccess(String msg);

        void onSubFailure(String string);

        void showTeacherInfoSuccess(TeacherInfoEntity teacherInfoEntity);

        void showTeacherCourseListSuccess(CourseListEntity courseListEntity);
    }

    /**
     * All ids, the phone number and pageIndex go as strings.
     */
    interface Presenter {

        //请求获取专家详情页面数据暂定
        void getExperDetailData(String parentId, String phoneNumber);

        //订阅时输入手机号
        void addSubscription(String phoneNumber, String id, String type, String userId);

        //获取专家的详细信息
        void getExperInfoData(String teacherId);
        ///获取教师详细信息相关课程
        void getTeacherCourseListData(String teacherId, String pageIndex);
    }
}
