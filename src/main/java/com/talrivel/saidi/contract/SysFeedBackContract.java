/*
 * Declares a single feedback submission of content text and an optional contact, with PublicEntity
 * as the view's data type.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

/**
 * 意见反馈：提交成功经 applyResult 交给界面
 */
public interface SysFeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        /**
         * @param contact 联系方式，可为空
         */
        void submitFeedback(String content, String contact);
    }
}
