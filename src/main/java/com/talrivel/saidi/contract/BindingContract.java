package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.BindingEntity;

/**
 * 账号绑定 QQ / 微信：查询结果经 showDataSuccess 交给界面
 */
public interface BindingContract {
    interface View extends BaseViewI<BindingEntity> {
        /**
         * @param bindType "QQ" 或 "WEIXIN"
         * @param publicId 绑定的第三方账号名称
         */
        void onBindingSuccess(String bindType, String publicId);

        void onUnBindingSuccess(BindingEntity entity, String bindType);
    }

    interface Presenter {
        void queryUserBundling();

        /**
         * @param platform ShareSDK 平台名（QQ.NAME / Wechat.NAME）
         */
        void bindingWith(String platform);

        /**
         * @param bindType     "QQ" 或 "WEIXIN"
         * @param userPassword 确认解绑的登录密码
         */
        void unBinding(String bindType, String userPassword);
    }
}
