/*
 * Requests a signed, paged list of entries under one settlement and that settlement's own summary
 * record, and sends each reply to the contract's view. Both methods build their parameters through
 * the static ParameterUtils calls, sign the resulting map, and pass the signature plus the
 * timestamp read back from that same map to SettlementIntervalModel. Each subscription is handed
 * to addSubscription from BasePresenter. The user ID comes from stored preferences through the
 * Context given to the constructor.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SettlementIntervalContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.SettlementIntervalModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class SettlementIntervalPresenter extends BasePresenter<SettlementIntervalContract.View> implements SettlementIntervalContract.Presenter {
    private final SettlementIntervalModel settlementIntervalModel;
    /**
     * Used only to read the stored user ID from preferences.
     */
    private final Context mContext;

    public SettlementIntervalPresenter(Context context) {
        mContext = context;
        settlementIntervalModel = new SettlementIntervalModel();
    }

    @Override
    public void settlementInfoList(String settlementId, String currentPage) {
        // Parameters are reset first and then added, so the signed map holds the same values that
        // are also sent below as separate arguments. The user ID is read from preferences a second
        // time for the request argument.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId", settlementId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed before subscribing, so a non-numeric currentPage throws NumberFormatException
        // here and no request is made. The parsed value picks the empty-list branch below.
        int pageNo = Integer.parseInt(currentPage);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                settlementIntervalModel.settlementInfoList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap)
                        , treeMap.get(Constant.TIME_STAMP), settlementId, currentPage, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY))).subscribe(settlementIntervalListData -> {
                    // A reply counts only if it succeeds and carries an entity. Anything else,
                    // including a success with a null entity, goes to showDataError with the
                    // server message.
                    if (settlementIntervalListData.isSuccess() && settlementIntervalListData.getEntity() != null) {
                        mView.showContentView();
                        // On page 1 a null or empty list means there is nothing at all, so the
                        // empty view is shown. On any later page the same empty list means the
                        // pages ran out, so applyResult is called instead. For example,
                        // currentPage "3" with an empty list reaches applyResult.
                        if (pageNo == 1) {
                            if (settlementIntervalListData.getEntity().getList() != null && !settlementIntervalListData.getEntity().getList().isEmpty()) {
                                mView.showSettlementListData(settlementIntervalListData);
                            } else {
                                mView.showEmptyView("没有累计结算的明细");
                            }
                        } else {
                            if (settlementIntervalListData.getEntity().getList() != null && !settlementIntervalListData.getEntity().getList().isEmpty()) {
                                mView.showSettlementListData(settlementIntervalListData);
                            } else {
                                mView.applyResult();
                            }
                        }
                    } else {
                        mView.showDataError(settlementIntervalListData.getMessage());
                    }
                }, throwable -> {
                    // On a transport or parsing failure the error is shown and logged, and the
                    // content view is then restored so the screen does not stay in a loading
                    // state.
                    mView.showDataError("获取结算周期下列表异常:" + throwable.getMessage());
                    Log.e("zqerror", "获取结算周期下列表异常:" + throwable.getMessage());
                    mView.showContentView();
                })
        );
    }

    @Override
    public void findSettlementById(String settlementId) {
        // Signs only settlementId and userId, with no paging parameter.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId", settlementId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                settlementIntervalModel.findSettlementById(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap)
                        , treeMap.get(Constant.TIME_STAMP), settlementId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY))).subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity brokerageEntity) throws Exception {
                        // Unlike the list request, only the success flag is checked before the
                        // whole entity goes to showDataSuccess.
                        if (brokerageEntity.isSuccess()) {
                            mView.showDataSuccess(brokerageEntity);
                        } else {
                            mView.showDataError(brokerageEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("结算周期:上部数据获取异常:" + throwable.getMessage());
                        Log.e("zqerror", "结算周期:上部数据获取异常:" + throwable.getMessage());
                        mView.showContentView();
                    }

                })
        );
    }
}
