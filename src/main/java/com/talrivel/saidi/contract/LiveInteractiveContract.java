/*
 * Fetches the courses bound to a class id; setClassBindingCourse gets them as a list of
 * LiveInteractiveEntity.EntityBean.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.LiveInteractiveEntity;

import java.util.List;

public interface LiveInteractiveContract {
    interface View extends BaseViewI<LiveInteractiveEntity> {
        void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> list);
    }

    interface Presenter {
        void getClassBindingCourse(String classId);
    }
}
