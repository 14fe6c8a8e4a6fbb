/*
 * Declares one argument-free version check, delivered to the view as a VersionCheckEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.VersionCheckEntity;

/**
 * 检查新版本：结果经 showDataSuccess 交给界面，由界面与本地版本比较
 */
public interface VersionCheckContract {
    interface View extends BaseViewI<VersionCheckEntity> {
    }

    interface Presenter {
        void checkVersion();
    }
}
