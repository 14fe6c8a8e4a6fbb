/*
 * Pairs a topic-list view, which receives ClassTopicListEntity pages plus a user name and an
 * empty-result callback, with a presenter that fetches one page for one tab.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ClassTopicListEntity;

/**
 * 话题列表（我的话题）
 */
public interface ClassHotContract {
    interface View extends BaseViewI<ClassTopicListEntity> {
        void setUserName(String userName);

        void onDataEmpty(ClassTopicListEntity entity);
    }

    interface Presenter {
        //which：1、2、3 对应三个标签
        void getMyTopic(int which, int currentPage);
    }
}
