/*
 * Loads the current user's question-and-answer earnings summary and moves withdrawable earnings
 * into the account balance. Each is one signed request keyed by userId. The load leaves its
 * loading state on every response and switches to a retry view on a thrown error. The transfer
 * only reports back through applyResult or an error message.
 */
package com.talrivel.saidi.presenter;

import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MyAccountContract;
import com.talrivel.saidi.entity.MyAccountDataEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.MyAccountModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的账户（问答收益）：收益汇总与记录，收益提现到账户余额
 */
public class MyAccountPresenter extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {

    /**
     * Created in the constructor and shared by both requests.
     */
    private final MyAccountModel myAccountModel;

    public MyAccountPresenter() {
        myAccountModel = new MyAccountModel();
    }

    /**
     * userId：当前用户 id
     */
    @Override
    public void requestMyAccountData(String userId) {
        // Clearing first keeps keys from an earlier request out of the sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp come from the same paramsMap, so they match.
        addSubscription(myAccountModel.getMyAccountData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<MyAccountDataEntity>() {
                    @Override
                    public void accept(MyAccountDataEntity myAccountDataEntity) {
                        // Called before the check, so the view leaves its loading state whether
                        // the data arrived or the server refused.
                        mView.showContentView();
                        // A successful response with a null entity is shown as an error with the
                        // server's message.
                        if (myAccountDataEntity.isSuccess() && myAccountDataEntity.getEntity() != null) {
                            mView.showDataSuccess(myAccountDataEntity);
                        } else {
                            mView.showDataError(myAccountDataEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取问答收益异常:" + throwable.getMessage());
                        // Only a thrown error offers a retry; a server failure leaves the content
                        // view in place.
                        mView.showRetryView();
                        mView.showDataError("获取问答收益异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 可提现的收益转入账户余额，成功后由页面重新加载
     */
    public void gainsToAccount(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The transfer is signed over the userId key alone.
        addSubscription(myAccountModel.gainsToAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        // Success carries no data; applyResult is only a signal to the view.
                        if (publicEntity.isSuccess()) {
                            mView.applyResult();
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "收益提现异常:" + throwable.getMessage());
                        // A failed transfer shows the message but does not switch to the retry
                        // view.
                        mView.showDataError("收益提现异常:" + throwable.getMessage());
                    }
                }));
    }
}
