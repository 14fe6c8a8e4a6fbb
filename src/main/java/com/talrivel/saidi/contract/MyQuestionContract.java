/*
 * Declares one paged request for the user's questions, filtered by question type, with both
 * arguments passed as strings.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.MyQuestionEntity;

/**
 * 我的问答
 */
public interface MyQuestionContract {
    interface View extends BaseViewI<MyQuestionEntity> {
    }

    interface Presenter {
        void getMyQuestionData(String currentPage, String questionType);
    }
}
