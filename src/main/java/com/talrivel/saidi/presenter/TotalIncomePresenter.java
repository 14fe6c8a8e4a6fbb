/*
 * Serves the earnings screen with three independent requests: the agent's income summary, one page
 * of income detail rows, and a request to settle income. Each resets the static ParameterUtils
 * builder, puts the fields that are then passed to a model, signs the map and sends its timestamp.
 * The summary and settlement calls identify the user by the id read from preferences, while the
 * detail list is keyed by an agentId the caller supplies. Only the summary request clears the
 * loading view; the list and settlement report over content already shown.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.TotalIncomeContract;
import com.talrivel.saidi.entity.AgentUserListBean;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.InComeListBean;
import com.talrivel.saidi.entity.SettlementIncomeEntity;
import com.talrivel.saidi.model.SettlementAccountModel;
import com.talrivel.saidi.model.TotalIncomeModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 累计收益：收益汇总、收益明细（分页）、申请结算
 */
public class TotalIncomePresenter extends BasePresenter<TotalIncomeContract.View> implements TotalIncomeContract.Presenter {

    private final Context mContext;
    private final TotalIncomeModel totalIncomeModel;
    /**
     * Used only by settlementIncomeInfo; the summary and detail requests go through
     * totalIncomeModel.
     */
    private final SettlementAccountModel settlementAccountModel;

    public TotalIncomePresenter(Context mContext) {
        this.mContext = mContext;
        totalIncomeModel = new TotalIncomeModel();
        settlementAccountModel = new SettlementAccountModel();
    }

    /**
     * Returns the stored int user id as text, e.g. 301 becomes "301".
     */
    private String getUserId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void queryAgentIncome() {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryAgentIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(new Consumer<BaseBean<AgentUserListBean.AgentUserBean>>() {
                    @Override
                    public void accept(BaseBean<AgentUserListBean.AgentUserBean> bean) {
                        mView.showContentView();
                        // The summary counts as loaded only when the entity and its agentIncome
                        // are both present; a success response missing either goes to
                        // showDataError with the server's message.
                        if (bean.isSuccess() && bean.getEntity() != null && bean.getEntity().getAgentIncome() != null) {
                            mView.showDataSuccess(bean);
                        } else {
                            mView.showDataError(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取累计收益异常:" + throwable.getMessage());
                        // Clears the loading view before the error, as the success consumer does.
                        mView.showContentView();
                        mView.showDataError("获取累计收益异常:" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void queryIncomeInfoList(int agentId, int currentPage) {
        ParameterUtils.resetParams();
        // agentId and currentPage are ints here but are signed and sent as decimal text, e.g.
        // agentId 12 and page 2 become "12" and "2".
        ParameterUtils.putParams("agentId", String.valueOf(agentId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        final int page = currentPage;
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryIncomeInfoList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(agentId), String.valueOf(currentPage))
                .subscribe(new Consumer<BaseBean<InComeListBean>>() {
                    @Override
                    public void accept(BaseBean<InComeListBean> bean) {
                        if (bean.isSuccess() && bean.getEntity() != null) {
                            // A null list counts the same as an empty one.
                            boolean isEmpty = bean.getEntity().getList() == null || bean.getEntity().getList().isEmpty();
                            // Page 1 is shown even when empty, while a later empty page only
                            // triggers applyResult; e.g. page 5 with no rows leaves the rows
                            // already shown and calls applyResult.
                            if (!isEmpty || page == 1) {
                                mView.showIncomeList(bean);
                            }
                            if (isEmpty) {
                                //没有更多明细
                                mView.applyResult();
                            }
                        } else {
                            mView.showDataError(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取收益明细异常:" + throwable.getMessage());
                        mView.showDataError("获取收益明细异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 申请结算本期收益
     */
    @Override
    public void settlementIncomeInfo(int settlementFrom) {
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The signed map gets settlementFrom as text, e.g. 1 becomes "1", while the model call
        // receives the int itself.
        ParameterUtils.putParams("settlementFrom", settlementFrom + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(settlementAccountModel.settlementIncomeInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, settlementFrom)
                .subscribe(new Consumer<SettlementIncomeEntity>() {
                    @Override
                    public void accept(SettlementIncomeEntity settlementIncomeEntity) {
                        // showSettlementDataSuccess receives only successful responses with a
                        // non-null entity; any other answer shows the server's message.
                        if (settlementIncomeEntity.isSuccess() && settlementIncomeEntity.getEntity() != null) {
                            mView.showSettlementDataSuccess(settlementIncomeEntity);
                        } else {
                            mView.showDataError(settlementIncomeEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "申请结算异常:" + throwable.getMessage());
                        mView.showDataError("申请结算异常:" + throwable.getMessage());
                    }
                }));
    }
}
