package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.MyAccountDataEntity;

public interface MyAccountContract {
    interface Presenter {
        /**
         * Keyed by username.
         */
        void requestMyAccountData(String username);
    }

    interface View extends BaseViewI<MyAccountDataEntity> {
    }
}
