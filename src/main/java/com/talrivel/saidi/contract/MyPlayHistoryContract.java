/*
 * Loads play history for a user account; the view is typed on MyPlayHistoryEntity and adds no
 * methods.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.MyPlayHistoryEntity;

public interface MyPlayHistoryContract {
    interface Presenter {
        //创建展示列表数据
        void getDataList(String userAccount);
    }

    interface View extends BaseViewI<MyPlayHistoryEntity> {

    }
}
