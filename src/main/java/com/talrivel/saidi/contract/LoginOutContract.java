package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

public interface LoginOutContract {
    interface View extends BaseViewI<PublicEntity> {
        void showResult();
    }

    interface Presenter {
        /**
         * Takes the account and password; showResult carries no data.
         */
        void cancellation(String account, String userPassword);
    }
}
