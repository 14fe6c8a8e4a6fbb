package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CourseDetailEntity;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;

public interface DownloadSelectContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        void onCodeSuccess(PlayCodeInfoEntity codeInfoEntity);
    }

    interface Presenter {
        /**
         * The course id, catalog id, bought course id and previous catalog id all go as strings.
         */
        void getResDownloadCode(String courseId, String catalogId,String buyCourseId,String prevCatalogId);
    }
}
