/*
 * Declares a three-part search where the model looks up a course by name and answers through a
 * SearchModel.SearchCallback, and the view has a fault callback.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.model.SearchModel;

/**
 * 按课程名查找课程
 */
public interface SearchContract {
    interface Model {
        void findCourse(String courseName, SearchModel.SearchCallback callback);
    }

    interface View {
        void fault(String courseName);
    }

    interface Presenter {
        void findCourse(String courseName);
    }
}
