/*
 * One call loads account data for a user id; the view is typed on MyAccountDataEntity and adds no
 * methods.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.MyAccountDataEntity;

public interface MyAccountContract {
    interface Presenter {
        /**
         * Keyed by user id.
         */
        void requestMyAccountData(String userId);
    }

    interface View extends BaseViewI<MyAccountDataEntity> {
    }
}
