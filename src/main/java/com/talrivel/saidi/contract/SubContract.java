/*
 * Declares a paged subscription list filtered by type and course name; results come back through
 * onShowSubListSuc and failures, with a message, through onShowSubFailure.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.SubListEntity;

/**
 * 我的订阅列表
 */
public interface SubContract {
    interface View extends BaseViewI<SubListEntity> {
        void onShowSubListSuc(SubListEntity entity);

        void onShowSubFailure(String message);
    }

    interface SubPresenter {
        /**
         * @param type 1 专业，2 专家，3 课程
         */
        void onGetSubList(int type, String courseName, int currentPage);
    }
}
