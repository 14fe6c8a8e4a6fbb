package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.entity.LiveCourseListEntity;
import com.talrivel.saidi.entity.SelectEntity;

public interface LiveListNewActContract {
    interface View extends BaseViewI<LiveCourseListEntity> {
        //筛选返回
        void onResponseSelectData(SelectEntity selectEntity);

        void showVocationData(AssortEntry assortEntry);
    }

    interface Presenter {
        /**
         * pageNo and pageSize are ints; the filters and userId are strings.
         */
        void getLiveCourseList(String categoryId, int pageNo, int pageSize, String liveStatus, String keyword, String type, String sort, String userId);

        void getSelectData();

        void getVocationData();
    }
}
