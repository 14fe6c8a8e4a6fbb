/*
 * Serves a download selection screen. One call pages through already downloaded courses, filtered
 * by two int status values, and another starts a download. Results come back as
 * CourserDownListEntity, plus a status string through showDownloadStatuesInfo.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.CourserDownListEntity;

public interface CourseDownloadSelectContract {
    interface View extends BaseViewI<CourserDownListEntity> {
        void showDownloadStatuesInfo(String downloadStatuesInfo);
    }

    interface Presenter {
        //查询已缓存过的课程数据
        void findDownloadCourse(int typeStatuesD, int typeStatuesM, int pageNo);

        //下载的时候请求参数:食材id,默认食材id,是否有权限,userId,ticket,type,从哪里开始下载
        void download(int foodIds, int foodDownloadIds, boolean hasAuth,String userId,String ticket,String type,String downforwhere);
    }
}
