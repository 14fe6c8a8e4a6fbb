/*
 * Declares registration: the verification-code request reports through VerificationCodeSuccess or
 * VerificationCodeError, kept apart from the registration result so the view can tell the two
 * requests apart.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

/**
 * 注册账号：注册结果经 showDataSuccess 交给界面
 */
public interface RegisterAccountContract {
    interface View extends BaseViewI<PublicEntity> {
        void VerificationCodeSuccess(PublicEntity entity);

        void VerificationCodeError(String error);
    }

    interface Presenter {
        void getVerificationCode(String mobile);

        /**
         * @param isAgree 是否勾选了用户协议与隐私政策
         */
        void registerAccountId(String mobile, String verificationCode, String pwd, boolean isAgree);
    }
}
