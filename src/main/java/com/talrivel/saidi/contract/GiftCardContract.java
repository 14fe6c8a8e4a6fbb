/*
 * Lists a user's gift cards and activates one by card number and password; showGiftCardData takes
 * the same GiftCardEntity the view is typed on.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.GiftCardEntity;

public interface GiftCardContract {
    interface Presenter {
        void getGiftCardList(String userId);
        void activationCard(String userId,String cardNum, String password);
    }

    interface View extends BaseViewI<GiftCardEntity> {
        void showGiftCardData(GiftCardEntity cardEntity);
    }
}
