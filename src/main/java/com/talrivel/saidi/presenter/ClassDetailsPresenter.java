/*
 * Loads one page of a class's topics and picks the view state from the response and the page
 * number. It calls applyResult after every outcome, success or failure.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.ClassDetailsContract;
import com.talrivel.saidi.model.ClassDetailsModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.NetWorkUtils;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 班级详情：按页读取班级的话题
 */
public class ClassDetailsPresenter extends BasePresenter<ClassDetailsContract.View> implements ClassDetailsContract.Presenter {
    private final ClassDetailsModel classDetailsModel = new ClassDetailsModel();

    @Override
    public void getClassTopicList(String classId, final int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classId", classId);
        // The page is signed as a string while the model receives it as an int, so currentPage 3
        // becomes "3" in the map.
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(classDetailsModel.getClassTopicList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), classId, currentPage)
                .subscribe(entity -> {
                    // 有数据则显示；第一页没有数据显示空页面；后面的页没有数据表示没有更多
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                            && !entity.getEntity().getList().isEmpty()) {
                        mView.showContentView();
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess() && currentPage == 1) {
                        mView.showEmptyView("该班级还没有话题");
                    } else if (!entity.isSuccess()) {
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                    mView.applyResult();
                }, throwable -> {
                    Log.e("zqerror", "获取班级话题异常:" + throwable.getMessage());
                    // After a request failure, a missing connection shows the network error view
                    // and anything else shows the retry view.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showNetErrorView();
                    } else {
                        mView.showRetryView();
                    }
                    mView.applyResult();
                }));
    }
}
