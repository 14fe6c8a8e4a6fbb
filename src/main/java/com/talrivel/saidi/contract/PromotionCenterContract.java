/*
 * Declares the promotion centre's two loads: a user's main promotion data goes to
 * setPopularizeMainData, and a page of promotable courses goes to setExtension. The page number
 * for the course list is passed as a string.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ExtensionEntity;
import com.talrivel.saidi.entity.PromotionDataEntity;
import com.talrivel.saidi.entity.PublicEntity;

/**
 * 推广中心
 */
public interface PromotionCenterContract {
    interface View extends BaseViewI<PromotionDataEntity> {
        //推广信息
        void setPopularizeMainData(PublicEntity entity);

        //可推广的课程
        void setExtension(ExtensionEntity entity);
    }

    interface Presenter {
        void getPopularizeMainData(String userId);

        void extension(String userId, String currentPage);
    }
}
