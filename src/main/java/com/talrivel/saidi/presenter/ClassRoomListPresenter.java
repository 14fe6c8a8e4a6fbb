/*
 * Loads the classroom category list and pages of live classes filtered by category and sort order,
 * and passes the results to the view. Each method rebuilds the shared ParameterUtils map from
 * scratch, signs it and passes the same values to the model.
 */
package com.talrivel.saidi.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.ClassRoomListContract;
import com.talrivel.saidi.model.ClassRoomListModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 直播课堂列表：分类和按分类、排序分页的课程
 */
public class ClassRoomListPresenter extends BasePresenter<ClassRoomListContract.View> implements ClassRoomListContract.Presenter {

    private final ClassRoomListModel model;

    public ClassRoomListPresenter() {
        model = new ClassRoomListModel();
    }

    @Override
    public void getKindList() {
        // The category request adds no parameters of its own, so the sign covers only what the
        // builder holds after the reset, including the timestamp read below.
        ParameterUtils.resetParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getKindList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setKindList(entity.getEntity());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError(throwable.getMessage());
                    Log.i("wtf", "getClassroomKindList:" + throwable.getMessage());
                }));
    }

    /**
     * 分类为空时不筛选，也不参与签名
     */
    @Override
    public void getLiveList(String subjectId, int orderType, int page) {
        // Both null and "" become null, so an empty category means no filter rather than an empty
        // filter value.
        String subjectIds = TextUtils.isEmpty(subjectId) ? null : subjectId;
        ParameterUtils.resetParams();
        // The key is left out so the signed map matches the null argument given to the model.
        if (subjectIds != null) {
            ParameterUtils.putParams("subjectIds", subjectIds);
        }
        ParameterUtils.putParams("orderType", String.valueOf(orderType));
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getLiveList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                subjectIds, orderType, page)
                .subscribe(entity -> {
                    // The content view is restored before the branch, so the list area is shown
                    // whether the reply succeeds or not.
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        // setLiveListError lets the view react to a failed page in addition to
                        // showing the message.
                        mView.setLiveListError();
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error resets the list through setLiveListError and writes a log
                    // line, but shows no message.
                    mView.showContentView();
                    mView.setLiveListError();
                    Log.i("wtf", "getClassroomLiveList:" + throwable.getMessage());
                }));
    }
}
