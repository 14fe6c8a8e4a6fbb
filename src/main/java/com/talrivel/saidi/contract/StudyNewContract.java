/*
 * Declares the home page as six independent argument-free loads, each answered by its own success
 * callback on the view. Only the play-history load has a separate failure callback,
 * showHistoryError; the other loads declare no failure method of their own here.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ChooseBannerEntity;
import com.talrivel.saidi.entity.LastPlayHistoryEntity;
import com.talrivel.saidi.entity.StudyNewEntity;
import com.talrivel.saidi.entity.StudyNewFreeLiveEntity;
import com.talrivel.saidi.entity.StudyNewMajorEntity;
import com.talrivel.saidi.entity.UserUnreadMsgEntity;

/**
 * 首页：热门课程与专家、专业、公开课、轮播图、最近学习、未读消息
 */
public interface StudyNewContract {
    interface View extends BaseViewI<StudyNewEntity> {
        void showLiveCourseListSuccess(StudyNewEntity entity);

        void showMajorListSuccess(StudyNewMajorEntity entity);

        void showFreeLiveSuccess(StudyNewFreeLiveEntity entity);

        void showBannerSuccess(ChooseBannerEntity entity);

        void showHistorySuccess(LastPlayHistoryEntity entity);

        void showHistoryError();

        void showUserUnReadMsg(UserUnreadMsgEntity entity);
    }

    interface Presenter {
        void getLiveCourseListData();

        void getMajorList();

        void getFreeLive();

        void getBanner();

        void getPlayHistory();

        void getUserUnReadMsg();
    }
}
