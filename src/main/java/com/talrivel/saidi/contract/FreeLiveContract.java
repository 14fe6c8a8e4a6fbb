/*
 * getFreeLiveList pages free live sessions with type, time and category filters, all strings;
 * reservation books one live id for a user, and the view has showReservationSuccess.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.FreeLiveEntity;
import com.talrivel.saidi.entity.PublicEntity;

public interface FreeLiveContract {
    interface View extends BaseViewI<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity info);
    }

    interface Presenter {
        void reservation(String liveId,String userId);

        void getFreeLiveList(String pageNo,String type,String time,String categoryId);
    }
}
