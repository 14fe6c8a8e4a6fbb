/*
 * Declares the callbacks and requests for binding or changing a phone number or email, and for
 * setting a login password after a third-party login. Results that carry data come back as
 * PublicEntity through BaseViewI or sendCodeNum; the other callbacks carry only messages.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

/**
 * 绑定/更换手机号和邮箱，第三方登录后设置登录密码
 */
public interface BindingPersonalContract {
    interface View extends BaseViewI<PublicEntity> {
        /**
         * 绑定手机号后账号还没有登录密码，去设置
         */
        void setLoginPwd();

        void setPerfectPwdSuccess(String message);

        /**
         * 绑定或校验成功：账号还需选专业时为 "SUBJECT"，否则为服务器的提示
         */
        void applyResult(String result);

        void sendCodeNum(PublicEntity entity);

        void sendEmailCodeNum(String message);
    }

    interface Presenter {
        void sendMobileCode(String mobile, String sendType);

        void sendEmailCode(String email, String sendType);

        void bindingPhoneNum(String sessionId, String verificationCode, String mobile);

        /**
         * Changing a number takes a code for the new number plus oldCode, unlike bindingPhoneNum,
         * which takes a sessionId.
         */
        void bindingPhoneNumNew(String mobile, String verificationCode, String oldCode);

        void checkBindingPhoneNum(String mobile, String verificationCode, String sendType);

        /**
         * @param oldCode 更换邮箱时当前邮箱的验证码，绑定时为 null
         */
        void bindingEmailNum(String email, String verificationCode, String oldCode);

        void checkBindingEmailNum(String email, String verificationCode);

        void setPerfectPwd(String pwd, String pwdAgain);
    }
}
