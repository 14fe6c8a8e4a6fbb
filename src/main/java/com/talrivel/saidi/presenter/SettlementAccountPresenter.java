/*
 * Queries the settlement account for the stored user and forwards each result to the view. One
 * method computes available income; the other fetches income details for one income type. Both
 * sign a map built from the user id read at construction, plus the income type for the detail
 * query, and subscribe to the model through addSubscription. Failures show an error message
 * carrying the throwable's text, log it, then restore the content view.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SettlementAccountContract;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.SettlementIncomeEntity;
import com.talrivel.saidi.model.SettlementAccountModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementAccountPresenter extends BasePresenter<SettlementAccountContract.View> implements SettlementAccountContract.Presenter {

    private final Context mContext;
    private final SettlementAccountModel settlementAccountModel;
    /**
     * Read once from preferences as an integer and kept as its decimal string.
     */
    private final String userId;//用户id

    public SettlementAccountPresenter(Context mContext) {
        this.mContext = mContext;
        settlementAccountModel = new SettlementAccountModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * 结算账户开始计算
     */
    @Override
    public void countAvailableIncome(String inputTime) {

        ParameterUtils.resetParams();
        // Only userId is signed and passed to the model for this computation.
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.countAvailableIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept( BaseBean baseBean) {

                        if (baseBean.isSuccess()) {
                            mView.showDataSuccess(baseBean);
                        } else {
                            mView.showDataError(baseBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable) {

                        // The view gets the raw throwable message appended to a fixed prefix
                        // before the content view is restored.
                        mView.showDataError("结算账户,计算价格异常::" + throwable.getMessage());

                        Log.e("zqerror", "结算账户,计算价格异常::" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * 收益信息
     */
    @Override
    public void settlementIncomeInfo(int incomeType) {

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The type is signed as a string under settlementFrom, so 2 becomes "2", while the model
        // receives the int itself.
        ParameterUtils.putParams("settlementFrom", incomeType + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.settlementIncomeInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, incomeType)
                .subscribe(new Consumer<SettlementIncomeEntity>() {
                    @Override
                    public void accept( SettlementIncomeEntity settlementIncomeEntity) {

                        if (settlementIncomeEntity.isSuccess()) {
                            mView.showSettlementDataSuccess(settlementIncomeEntity);
                        } else {
                            mView.showDataError(settlementIncomeEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable) {
                        // Uses the same prefix as the income computation, so both failures read
                        // the same to the user and in the log.
                        mView.showDataError("结算账户,计算价格异常::" + throwable.getMessage());
                        Log.e("zqerror", "结算账户,计算价格异常::" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));

    }
}
