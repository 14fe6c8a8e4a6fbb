/*
 * Declares the study centre's two loads: getBasicData fills the header through setBasicData, and
 * getCourseList loads a page of courses filtered by name, expiry, subjects and sort order. Both
 * callbacks carry a status flag and message, so a failure arrives through the same method as a
 * success. setCourseList also reports whether another page exists.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.StudyCenterEntity;

import java.util.List;

/**
 * 学习中心
 */
public interface StudyCenterContract {
    interface View extends BaseViewI<StudyCenterEntity> {
        /**
         * 头部信息：昵称、头像、排名、咨询、时长（时、分、秒）及统计列表
         */
        void setBasicData(boolean status, String message, String userName, String avatar, int rank,
                          String serviceUrl, String serviceType, boolean isRanking, boolean isShowLiveNotice, boolean isService,
                          String hour, String minute, String second, List<StudyCenterEntity.StudyCenterBasicData> entity);

        /**
         * 课程列表（分页）
         */
        void setCourseList(boolean status, String message, List<StudyCenterEntity.EntityBean.ListBean> entity, boolean hasNext);
    }

    interface Presenter {
        void getBasicData();

        void getCourseList(String courseName, String expire, String subjectIds, String orderType, int currentPage);
    }
}
