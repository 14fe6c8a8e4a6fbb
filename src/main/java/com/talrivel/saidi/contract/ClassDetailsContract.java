/*
 * Pairs a view fed with ClassTopicListEntity pages and a presenter that fetches one page of a
 * class's topics.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ClassTopicListEntity;

/**
 * 班级详情：班级的话题列表
 */
public interface ClassDetailsContract {
    interface View extends BaseViewI<ClassTopicListEntity> {
    }

    interface Presenter {
        void getClassTopicList(String classId, int currentPage);
    }
}
