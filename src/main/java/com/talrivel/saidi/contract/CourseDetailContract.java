/*
 * Pairs a course detail presenter's requests with the view callbacks that take their results. The
 * View is declared on CourseDetailEntity through BaseViewI. Course, catalog and coupon ids and the
 * page number all go as strings. Coupon results have their own view methods, setCourseCoupon and
 * takeCouponSuccess.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CourseCouponEntity;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;

import java.util.List;

public interface CourseDetailContract {
    interface Presenter {
        //请求获取课程评论页面数据
        void getCourseComment(String courseId, String catalogId, String currentPage);

        //请求获取课程详情页面数据
        void getCourseDetail(String courseId);

        //创建免费订单
        void createFreeOrder(String payType, String shopData, String orderForm, boolean isClass);

        void getCourseCouponList(String courseId);

        void takeCourseCoupon(String couponId);
    }

    interface View extends BaseViewI<CourseDetailEntity> {
        //展示课程的其他信息
        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity);

        /**
         * Both showCourseFeedBackData2 methods have empty default bodies, so a view overrides them
         * only if it needs the real student count or the error case; otherwise a call does
         * nothing.
         */
        default void showCourseFeedBackData2(CourseDetailEntity.FeedBackEntity feedBackEntity,int realStuNum){}

        default void showCourseFeedBackData2Error(){}

        // 展示课程信息返回
        void showCourseDetailData(CourseDetailEntity.DetailEntity bean);

        //展示播放返回的播放信息
        void onPlayCodeSuccess(PlayInfoEntity playInfoEntity);

        //免费或者购买优惠券返回
        void showBuyFeeResult(boolean isSuccess);

        void setCourseCoupon(List<CourseCouponEntity.EntityBean> list);

        void takeCouponSuccess();
    }
}
