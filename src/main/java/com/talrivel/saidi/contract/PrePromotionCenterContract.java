/*
 * Declares the promoter sign-up page's two argument-free requests, both reporting to a view typed
 * on BaseBean<Integer>.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.BaseBean;

/**
 * 申请成为推广员
 */
public interface PrePromotionCenterContract {
    interface View extends BaseViewI<BaseBean<Integer>> {
    }

    interface Presenter {
        //已申请的推广员人数
        void openExtension();

        //申请成为推广员
        void openAgentUser();
    }
}
