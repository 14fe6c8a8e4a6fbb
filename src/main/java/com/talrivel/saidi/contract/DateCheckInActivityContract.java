/*
 * Declares the calls for a daily sign-in screen. The presenter looks up accumulated points,
 * sign-in history and one month's sign-ins, and performs the sign-in. Each lookup has a view
 * callback with its own entity type.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.DataCheckSignInEntity;
import com.talrivel.saidi.entity.DateCheckIChectEntity;
import com.talrivel.saidi.entity.DateCheckSaveSingInEntity;
import com.talrivel.saidi.entity.DateCheckTotalEntity;

public interface DateCheckInActivityContract {
    /**
     * The View's BaseViewI type and getSignInSuccess both use DataCheckSignInEntity, while the
     * view's signIn takes a DateCheckSaveSingInEntity, unlike the no-argument checkIn on the
     * presenter.
     */
    interface View extends BaseViewI<DataCheckSignInEntity> {

        //todo 查询累计积分
        void getAccumulativeSuccess(DateCheckTotalEntity data);

        //todo 查询签到历史记录
        void getDataRecordSuccess(DateCheckIChectEntity data);

        //todo 查询本月签到数据
        void getSignInSuccess(DataCheckSignInEntity data);

        //签到
        void signIn(DateCheckSaveSingInEntity data);

    }

    interface Presenter {
        //todo 查询累计积分
        void getDataAccumulative();

        //todo 查询签到历史记录
        void getDataRecord();

        //todo 查询本月签到数据
        void getDataSignIn(String year, String month);

        //签到
        void checkIn();
    }
}
