/*
 * Both the view and the presenter interfaces are empty, so this page declares no calls of its own.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.model.SubscriptModel;

/**
 * 我的订阅页：各标签页由自己的 fragment 加载数据，页面本身不发请求
 */
public interface SubscriptionContract {
    interface View extends BaseViewI<SubscriptModel> {
    }

    interface Presenter {
    }
}
