/*
 * Asks the server for a popup advert through a signed request with no business fields. The
 * response reaches the view only when it holds at least one advert.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MainContract;
import com.talrivel.saidi.model.MainModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 主界面：取弹窗广告，有广告时交给界面
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    private final MainModel mainModel = new MainModel();

    public MainPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getAdvert() {
        ParameterUtils.resetParams();
        // noParams replaces putParams because this request has no fields of its own.
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mainModel.getAdvert(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // A failed response, a null list or an empty list is dropped silently. A
                    // thrown error is only logged, so the view is never told of a problem.
                    if (entity.isSuccess() && entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> Log.e("zqerror", "获取广告异常:" + throwable.getMessage())));
    }
}
