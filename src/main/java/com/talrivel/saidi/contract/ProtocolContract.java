/*
 * Declares two argument-free fetches, one for the user agreement and one for the privacy policy,
 * sharing one view type.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ProtocolEntity;

/**
 * 用户协议 / 隐私政策，entity 为 HTML
 */
public interface ProtocolContract {
    interface View extends BaseViewI<ProtocolEntity> {
    }

    interface Presenter {
        void getProtocol();

        void getPrivacy();
    }
}
