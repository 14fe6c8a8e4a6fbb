/*
 * Declares the phone-binding calls: a code request for a mobile number, and a submission carrying
 * the code back with the session id, number and agreement flag.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

/**
 * 完善资料（绑定手机号）：验证码发送结果经 showDataSuccess，提交成功经 applyResult 交给界面
 */
public interface CompleteInformationContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void getVerificationCode(String mobile);

        void completeInformation(String verificationCode, String sessionId, String mobile, boolean isAgree);
    }
}
