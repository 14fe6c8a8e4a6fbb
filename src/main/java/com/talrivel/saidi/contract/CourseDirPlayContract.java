/*
 * Declares the presenter calls and view callbacks for a course directory and playback screen.
 * Subscription, subscription status, free order and play check each have a success callback.
 * Subscription and status lookups also have failure callbacks that take a message string.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.entity.PublicEntity;

public interface CourseDirPlayContract {
    interface Presenter {
        //请求获取课程目录数据
        void getCourseDirectory(String id, String type);

        //展示播放的信息
        void getVideoPlayCode(String playSign);

        /**
         * The empty default body lets a presenter skip course detail loading, and a call then does
         * nothing.
         */
        default void getCourseDetail(String id){}

        //订阅时输入手机号
        void addSubscription(String id, String dataId, String type, String status);

        //获取订阅状态
        void updateSubscriptionStatus(String courseId);
        //创建免费订单
        void createFreeOrder(String userId, String payType, String shopData,String orderForm);

        //播放前检测
        void checkPlay(String courseId,String catalogId, String buyCourseId, String prevCatalogId);
    }

    interface View extends BaseViewI<CourseDetailEntity> {

        //展示课程目录的信息
        void showCourseDirData(CourseDetailEntity.DirectoryEntity bean);

        default void showCourseDetailData(CourseDetailEntity.DetailEntity bean){}
        //播放获取播放码成功
        void onPlayCodeSuccess(PlayCodeInfoEntity playInfoEntity);

        //订阅失败
        void onSubFailure(String string);

        //订阅成功
        void onSubSuccess(String msg);

        //获取订阅状态失败
        void onSubStatusFailure(String msg);

        //获取订阅状态成功
        void onSubStatusSuccess(String status);

        //创建免费订单成功
        void onFreeOrderSuccess(PublicEntity result);

        /**
         * checkPlaySuccess gets a PlayInfoEntity, a different type from the PlayCodeInfoEntity
         * passed to onPlayCodeSuccess.
         */
        void checkPlaySuccess(PlayInfoEntity result);

        /**
         * The empty default body means a view need not handle a failed play check.
         */
        default void  checkPlayError(){

        }
    }
}
