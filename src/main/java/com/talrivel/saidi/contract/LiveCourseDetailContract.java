package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.LiveCourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;

public interface LiveCourseDetailContract {
    interface View extends BaseViewI<LiveCourseDetailEntity> {
        void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfo);

        /**
         * Carries no data.
         */
        void showBuyFeeResult();
    }

    interface Presenter {
        /**
         * Live and class ids are ints here, while getVideoPlayCode takes only strings, isLive
         * among them.
         */
        void getLiveDetailData(int liveId, int classId);

        void getClassroomLiveDetail(int liveId, int classId);

        void getVideoPlayCode(String videoId, String isLive, String scheduleId, String serialNumber);

        void createFreeOrder(String id, String resId, String type);
    }
}
