package com.talrivel.saidi.presenter;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.contract.SubscriptionContract;

/**
 * 我的订阅页的 presenter：各标签页的列表由 SubPresenter 加载
 */
public class SubscriptionPresenter extends BasePresenter<SubscriptionContract.View> implements SubscriptionContract.Presenter {
}
