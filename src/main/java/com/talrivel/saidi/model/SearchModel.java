/*
 * Checks whether a course name has any match by requesting page 1 of the course list filtered only
 * by that name. It reports through the callback instead of returning an Observable, and it builds
 * its own signing parameters rather than taking them from the caller.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SearchContract;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 按课程名查找课程：课程列表第一页有结果时回调 succes，否则回调 fault。
 */
public class SearchModel implements SearchContract.Model {

    public interface SearchCallback {
        void succes(String courseName);

        void fault(String courseName);
    }

    @Override
    public void findCourse(String courseName, SearchCallback callback) {
        // The shared ParameterUtils map is reset before the two params go in, and the time stamp
        // is read back from the same map, so sign and timeStamp come from one snapshot.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", "1");
        ParameterUtils.putParams("courseName", courseName);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        RetrofitUtil.getDemoApi().getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), "1", null, null, courseName, null, null, null, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // An unsuccessful response, a null entity or list, and an empty list all lead
                    // to fault, as does the error path below, so callers cannot tell these cases
                    // apart.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                            && !entity.getEntity().getList().isEmpty()) {
                        callback.succes(courseName);
                    } else {
                        callback.fault(courseName);
                    }
                }, throwable -> callback.fault(courseName));
    }
}
