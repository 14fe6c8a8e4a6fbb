/*
 * Pages past live sessions by year, date, month and page, all strings, and reserves by openId. The
 * outer interface itself extends BasePresenterI, while View and Presenter are nested inside it.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BasePresenterI;
import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.FreeLiveEntity;
import com.talrivel.saidi.entity.PublicEntity;

public interface HistoryLiveListContract extends BasePresenterI {

    interface View extends BaseViewI<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity info);
    }

    interface Presenter {
        void getHistoryList(String year,String date,String month,String currentPage);
        /**
         * Takes only openId, unlike the reservation in FreeLiveContract.
         */
        void reservation(String openId);
    }
}
