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
         * Resource data goes as a JSON string along with one id, the userId and the ticket.
         */
        void getResDownloadCode(String json, String id,String userId,String ticket);
    }
}
