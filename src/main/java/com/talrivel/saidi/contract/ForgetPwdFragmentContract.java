/*
 * Declares the steps of password recovery. They request a verification code for a phone number,
 * check it, and move on with the account and code. A new password is set by account or by user id.
 * Only the check has its own callback, checkVercationSuccess, which gets a PublicStringEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.entity.PublicStringEntity;

public interface ForgetPwdFragmentContract {
    interface View extends BaseViewI<PublicEntity> {
        void checkVercationSuccess(PublicStringEntity data);
    }

    interface Presenter {
        void findBackPassword(String account, String newPwd, String verificationCode, String phoneNumber);
        void getVerificationCode(String phoneNumber);
        void checkVercation(String phoneNumber, String verificationCode);
        /**
         * Takes the verification code but no new password, unlike findBackPassword and
         * resetAccountPwd.
         */
        void moveToPageTwo(String account, String verificationCode);
        void resetAccountPwd(String userId, String verificationCode, String newPwd, String phoneNumber);
    }
}
