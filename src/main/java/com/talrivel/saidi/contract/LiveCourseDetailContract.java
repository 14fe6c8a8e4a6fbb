/*
 * Handles a live course detail screen. It loads detail and classroom detail by int user and course
 * ids, gets a play code, and creates a free order. showBuyFeeResult takes no argument, unlike its
 * CourseDetailContract counterpart.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;

public interface LiveCourseDetailContract {
    interface View extends BaseViewI<LiveCourseDetailEntity> {
        void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfo);

        void showBuyFeeResult();
    }

    interface Presenter {
        /**
         * The user and course ids are ints here, while getVideoPlayCode takes only strings.
         */
        void getLiveDetailData(int userId, int courseId);

        void getClassroomLiveDetail(int userId, int courseId);

        void getVideoPlayCode(String courseId, String catalogId, String courseProductId, String prevCatalogId);

        /**
         * Unlike CourseDetailContract's createFreeOrder, this one has no isClass flag.
         */
        void createFreeOrder(String payType, String shopData, String orderForm);
    }
}
