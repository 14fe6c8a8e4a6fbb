package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.LiveCourseDetailCatalogEntity;

public interface LiveDetailNewCatalogFrgContract {
    interface View extends BaseViewI<LiveCourseDetailCatalogEntity> {
    }

    interface Presenter {
        /**
         * Uses the same int pair of userId and courseId as LiveCourseDetailContract.
         */
        void getLiveCourseCatalog(int userId, int courseId);
    }
}
