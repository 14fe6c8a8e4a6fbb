/*
 * commentCourse posts a comment on a course catalog, with user id, token, content and the virtual
 * value all as strings; results arrive as PublicEntity.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

public interface FeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void commentCourse(String courseId, String catalogId, String userId, String token, String content,String virtual);
    }
}
