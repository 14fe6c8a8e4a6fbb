/*
 * Declares one paged teacher-list request with an int page number; pages arrive as
 * ExperListEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ExperListEntity;

/**
 * 名师列表
 */
public interface TeacherListContract {
    /**
     * showDataSuccess 收到一页老师；applyResult 表示没有更多
     */
    interface View extends BaseViewI<ExperListEntity> {
    }

    interface Presenter {
        void getTeacherList(int currentPage);
    }
}
