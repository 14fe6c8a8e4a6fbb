/*
 * Serves an exam home screen. The presenter asks for exam counts by a long user id and an int
 * type, for exam data and for major TV data. The view has a callback for each, and setExamCount
 * also carries a success flag and a status.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.ExamMajorTvEntity;
import com.talrivel.saidi.exam.entity.ExamCountEntity;
import com.talrivel.saidi.exam.entity.MyExamCountEntity;

public interface ExamMainNewContract {
    interface View extends BaseViewI<ExamMajorTvEntity> {
        void onExamDataSuccess(MyExamCountEntity entity);

        void onMajorTvSuccess(ExamMajorTvEntity entity);
        //考试列表数据展示
        void setExamCount(boolean success, String status, ExamCountEntity.EntityBean entity);
    }

    interface Presenter {
        void getExamCount(long userId, int type);

        void getExamData();

        void getMajorTv();
    }
}
