/*
 * Loads the user's courses by token, typed as MyCourseEntity, and a recommended list;
 * recommendCourseEntity takes a RecommendEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.MyCourseEntity;
import com.talrivel.saidi.entity.RecommendEntity;

/**
* 我的课程页面
*/

public interface MyCourseContract {
    interface Presenter {
        void getMyCourseList(String token);
        void getRecommendCourseList();
    }

    interface View extends BaseViewI<MyCourseEntity> {
        void recommendCourseEntity(RecommendEntity recommendEntity);
    }
}
