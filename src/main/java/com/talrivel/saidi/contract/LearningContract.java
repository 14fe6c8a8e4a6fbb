/*
 * myAcademic loads learning data typed as LearningEntity; userAddSubject sends subject ids as one
 * string, and the view has showSaveAddSuccessData with a PublicEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.LearningEntity;
import com.talrivel.saidi.entity.PublicEntity;

public interface LearningContract {
    interface View extends BaseViewI<LearningEntity> {
        void showSaveAddSuccessData(PublicEntity info);
    }

    interface Presenter {
        void myAcademic();
        void userAddSubject(String subjectIds);
    }
}
