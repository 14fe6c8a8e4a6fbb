/*
 * Declares one save-or-update call for the promoter's payout account, sending the mobile, the
 * account type code and the account string.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

/**
 * 推广员绑定收款账号，成功经 applyResult 交给界面
 */
public interface WeChatBindingContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        /**
         * @param accountType "1" 支付宝，"2" 微信
         */
        void saveOrUpdateAccount(String mobile, String accountType, String account);
    }
}
