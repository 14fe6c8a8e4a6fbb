/*
 * Declares one argument-free presenter call that fetches the start-up advert, delivered as a
 * ChooseBannerEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ChooseBannerEntity;

/**
 * 主界面启动时的弹窗广告
 */
public interface MainContract {
    interface View extends BaseViewI<ChooseBannerEntity> {
    }

    interface Presenter {
        void getAdvert();
    }
}
