/*
 * getCourseDirectory takes a course id and a progress token; the view is typed on
 * CourseDetailEntity.DirectoryEntity and adds no methods.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CourseDetailEntity;

public interface DownloadedNewContract {
    interface View extends BaseViewI<CourseDetailEntity.DirectoryEntity> {
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String progressToken);
    }
}
