/*
 * Connects the live-classroom list to its presenter: getKindList fills the category map used for
 * filtering, and getLiveList loads one page of courses for a subject and sort order, reporting a
 * failed page through setLiveListError.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ClassRoomKindEntity;
import com.talrivel.saidi.entity.LiveCourseListEntity;

import java.util.List;
import java.util.Map;

/**
 * 直播课堂列表：分类与分页的课程列表
 */
public interface ClassRoomListContract {
    interface View extends BaseViewI<LiveCourseListEntity> {
        /**
         * 列表请求失败，当前页作废
         */
        void setLiveListError();

        /**
         * 分类：键 "0" 为一级分类，其余键为父分类 id
         */
        void setKindList(Map<String, List<ClassRoomKindEntity.EntityBean>> map);
    }

    interface Presenter {
        void getKindList();

        /**
         * The page is an int here, unlike several other contracts that pass it as a string.
         */
        void getLiveList(String subjectId, int orderType, int page);
    }
}
