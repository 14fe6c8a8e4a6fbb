/*
 * Loads one page of settlement period details for an agent and maps the response onto data, empty,
 * end-of-list or error states of the view. The page string is signed together with the user id and
 * is also parsed to an int. In the success consumer, that parsed value separates a first page from
 * a later one.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SettlementCenterContract;
import com.talrivel.saidi.entity.SettlementListEntity;
import com.talrivel.saidi.model.SettlementCenterModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementCenterPresenter extends BasePresenter<SettlementCenterContract.View> implements SettlementCenterContract.Presenter {
    private final Context mContext;
    private final SettlementCenterModel settlementCenterModel;

    public SettlementCenterPresenter(Context mContext) {
        this.mContext = mContext;
        settlementCenterModel = new SettlementCenterModel();
    }

    /**
     * 查询结算周期明细
     */
    @Override
    public void querySettlementList(String userId, String currentPage) {
        ParameterUtils.resetParams();
        // The caller's userId is signed under the name agentId but passed to the model unchanged.
        ParameterUtils.putParams("agentId", userId);
        ParameterUtils.putParams("currentPage",currentPage);
        // Parsed before the request, so currentPage must be a decimal integer string; a value such
        // as "abc" throws NumberFormatException and no request is sent.
        final int pages = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Besides the signature and timestamp from the map, the model receives the raw userId and
        // page strings.
        addSubscription(settlementCenterModel.querySettlementList(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),userId,currentPage)
                .subscribe(new Consumer<SettlementListEntity>() {
                    @Override
                    public void accept( SettlementListEntity settlementListEntity) {
                        // The branches are checked in order. A non-empty list shows the data. A
                        // later page with a null or empty list only ends loading. A first page with
                        // a null or empty list shows the empty view. Anything else shows the server
                        // message.
                        if (settlementListEntity.isSuccess() && (settlementListEntity.getEntity().getSettlementList() != null) && (settlementListEntity.getEntity().getSettlementList().size() != 0)) {
                            mView.showContentView();
                            mView.showDataSuccess(settlementListEntity);
                        } else if (settlementListEntity.isSuccess() && (settlementListEntity.getEntity().getSettlementList() == null || settlementListEntity.getEntity().getSettlementList().size() == 0) && pages != 1) {
                            mView.applyResult();
                        } else if (settlementListEntity.isSuccess() && (settlementListEntity.getEntity().getSettlementList() == null || settlementListEntity.getEntity().getSettlementList().size() == 0) && pages == 1) {
                            mView.showEmptyView("没有累计结算的明细");
                        } else {
                            mView.showDataError(settlementListEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept( Throwable throwable) {
                        // The error message is shown first, then logged, then the content view is
                        // restored, the same order as in the settlement account presenter.
                        mView.showDataError("查询累计结算周期列表异常:" + throwable.getMessage());
                        Log.e("zqerror", "查询累计结算周期列表异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
