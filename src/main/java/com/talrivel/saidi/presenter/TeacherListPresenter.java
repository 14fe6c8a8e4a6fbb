/*
 * Loads the teacher list one page at a time and sorts each response into page data, end of list,
 * or error for the view.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.TeacherListContract;
import com.talrivel.saidi.model.TeacherListModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 名师列表，分页
 */
public class TeacherListPresenter extends BasePresenter<TeacherListContract.View> implements TeacherListContract.Presenter {

    private final TeacherListModel model;

    /**
     * No Context is taken, because no request here reads preferences.
     */
    public TeacherListPresenter() {
        model = new TeacherListModel();
    }

    /**
     * 一页有老师时交给 showDataSuccess；空页说明到底了，交给 applyResult
     */
    @Override
    public void getTeacherList(int currentPage) {
        ParameterUtils.resetParams();
        // The page number is signed and sent as the same decimal text, e.g. 2 becomes "2".
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getTeacherList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), String.valueOf(currentPage))
                .subscribe(entity -> {
                    mView.showContentView();
                    // A null entity or null list is treated like an empty page, and an empty first
                    // page also goes only to applyResult, so showDataSuccess never receives an
                    // empty list here.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity() == null || entity.getEntity().getList() == null
                            || entity.getEntity().getList().isEmpty()) {
                        mView.applyResult();
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> {
                    // Errors clear the loading view before the message is shown, and the log line
                    // is written after the view is updated.
                    mView.showContentView();
                    mView.showDataError("获取名师列表异常:" + throwable.getMessage());
                    Log.i("wtf", "getExperListData:" + throwable.getMessage());
                }));
    }
}
