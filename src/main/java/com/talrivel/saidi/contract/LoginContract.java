/*
 * Logs in by account and password, or by a third-party type string. The view has separate
 * callbacks for plain login success, phone binding success and failure, third-party sign status,
 * and third-party login success and failure.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.JudgeThirdPartySignEntity;
import com.talrivel.saidi.entity.PublicEntity;

public interface LoginContract {
    interface View extends BaseViewI<PublicEntity> {
        //登录成功返回
        void onLoginSuccess(PublicEntity result);

        //绑定手机号成功返回
        void onLoginBindingUser(PublicEntity result);

        //绑定手机号失败
        void onLoginFailure(PublicEntity result);

        void loginWithCallback();

        void thridPartySign(JudgeThirdPartySignEntity result);

        /**
         * Only this success callback also gets the type string.
         */
        void onLoginWithSuccess(PublicEntity publicEntity, String type);

        void onLoginWithFailure(PublicEntity publicEntity);

    }

    interface Presenter {
        void login(String account,String password);

        void loginWith(String type);
    }
}
