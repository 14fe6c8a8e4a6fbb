/*
 * Loads one news item or one policy news item by guid. Each view setter gets a success flag, then
 * the title, content, type, creation time and type name as separate strings.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.InformationDetailEntity;

public interface InformationDetailContract {
    interface View extends BaseViewI<InformationDetailEntity> {
        void setNewsInfo(boolean success, String title, String content, String type, String createTime, String newsTypeName);

        void setPolicyNewsInfo(boolean success, String title, String content, String type, String createTime, String newsTypeName);
    }

    interface Presenter {
        void getNewsInfo(String guid);
        void getPolicyNewsInfo(String guid);
    }
}
