/*
 * Asks the server for version data and passes the answer to the view. It rebuilds the static
 * parameter set with no business keys, signs it, and subscribes to the model's call through
 * addSubscription. A reply counts as success only when it is flagged successful and carries a
 * non-null entity. A server refusal or a transport or parsing failure reaches the view as error
 * text.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.VersionCheckContract;
import com.talrivel.saidi.model.VersionCheckModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 查询服务器上的最新 Android 版本
 */
public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View> implements VersionCheckContract.Presenter {
    private final VersionCheckModel versionCheckModel = new VersionCheckModel();

    public VersionCheckPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void checkVersion() {
        // ParameterUtils keeps its parameters in static state shared by every caller, so they are
        // reset right before signing; otherwise keys left over from an earlier request would be
        // signed as well.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The timestamp is read back from the same map that was just signed, so the sign and
        // timestamps sent together always describe the same parameter set.
        addSubscription(versionCheckModel.checkVersion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // Transport failures are logged and shown with the same prefix, so the view
                    // handles server refusals and exceptions through one error callback.
                    Log.e("zqerror", "版本检查异常:" + throwable.getMessage());
                    mView.showDataError("版本检查异常:" + throwable.getMessage());
                }));
    }
}
