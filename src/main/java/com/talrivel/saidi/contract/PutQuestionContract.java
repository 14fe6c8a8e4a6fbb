/*
 * Declares a single submission of a question to a teacher, identified by teacher, course, catalog
 * and package, with the catalog id as a string.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.PublicEntity;

/**
 * 向老师提问
 */
public interface PutQuestionContract {
    /**
     * showDataSuccess 表示问题已提交，showDataError 带服务端的说明
     */
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void putQuestion(int teacherId, int courseId, String catalogId, int packageId, String content);
    }
}
