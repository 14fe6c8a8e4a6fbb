/*
 * Handles subject choice. It fetches the child subjects of the given parent ids, shown through
 * showAllChildData, and saves the user's picks under one parent id, with other results as
 * PublicEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.AllChildSubjectEntity;
import com.talrivel.saidi.entity.PublicEntity;

public interface GuideChooseLessonContract {
    interface Presenter {
        //todo parentIds专业id用 "," 隔开
        void querySubjectByParentIds(String parentIds);

        /**
         * childIds goes as one string, like parentIds above.
         */
        void setUserSubjectData(String parentId, String childIds);
    }

    interface View extends BaseViewI<PublicEntity> {
        void showAllChildData(AllChildSubjectEntity entity);
    }
}
