/*
 * Fetches either the user agreement or the privacy policy through a signed request with no
 * business parameters, and shows the result through one shared load step. Each public method
 * builds its own sign, then hands the request, not yet subscribed, to load. load shows the loading
 * view, subscribes, and then chooses the success, error or retry view.
 */
package com.talrivel.saidi.presenter;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.ProtocolContract;
import com.talrivel.saidi.entity.ProtocolEntity;
import com.talrivel.saidi.model.ProtocolModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * 取用户协议或隐私政策；请求出错时显示重试
 */
public class ProtocolPresenter extends BasePresenter<ProtocolContract.View> implements ProtocolContract.Presenter {
    private final ProtocolModel protocolModel = new ProtocolModel();

    @Override
    public void getProtocol() {
        // Reset before noParams, so no keys from an earlier request enter the sign.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        load(protocolModel.getProtocol(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP)));
    }

    @Override
    public void getPrivacy() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        load(protocolModel.getPrivacy(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP)));
    }

    /**
     * A failed reply returns to the content view and shows the server's message. A thrown error
     * instead shows the message and then the retry view, without calling showContentView.
     */
    private void load(Observable<ProtocolEntity> request) {
        mView.showLoadingView();
        addSubscription(request.subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showDataError(throwable.getMessage());
            mView.showRetryView();
        }));
    }
}
