/*
 * Loads one page of an agent's subordinate promoters and tells the view to show the page, to mark
 * that no more pages remain, or to show an error.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.SubordinatePromoterContract;
import com.talrivel.saidi.entity.AgentUserListBean;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.model.SubordinatePromoterModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 下级推广员（分页）
 */
public class SubordinatePromoterPresenter extends BasePresenter<SubordinatePromoterContract.View> implements SubordinatePromoterContract.Presenter {

    private final Context mContext;
    private final SubordinatePromoterModel subordinatePromoterModel;

    public SubordinatePromoterPresenter(Context mContext) {
        this.mContext = mContext;
        subordinatePromoterModel = new SubordinatePromoterModel();
    }

    @Override
    public void queryChildAgentUserList(String agentId, String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        // currentPage arrives as text and is parsed for the empty-page rule below; a non-numeric
        // value throws NumberFormatException here, before any request is subscribed.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(subordinatePromoterModel.queryChildAgentUserList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), agentId, currentPage)
                .subscribe(new Consumer<BaseBean<AgentUserListBean>>() {
                    @Override
                    public void accept(BaseBean<AgentUserListBean> bean) {
                        // Runs before the branch, so the loading view is cleared for a success and
                        // for a server refusal alike.
                        mView.showContentView();
                        if (bean.isSuccess() && bean.getEntity() != null) {
                            // A null list counts as empty, the same as a list with no items.
                            boolean isEmpty = bean.getEntity().getList() == null || bean.getEntity().getList().isEmpty();
                            // An empty first page is still passed to showDataSuccess, while an
                            // empty later page is not, keeping the rows already shown; e.g. page 1
                            // with no rows calls showDataSuccess then applyResult, and page 3 with
                            // no rows calls only applyResult.
                            if (!isEmpty || page == 1) {
                                mView.showDataSuccess(bean);
                            }
                            if (isEmpty) {
                                //没有更多
                                mView.applyResult();
                            }
                        } else {
                            mView.showDataError(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取下级推广员异常:" + throwable.getMessage());
                        // The error path also clears the loading view before reporting.
                        mView.showContentView();
                        mView.showDataError("获取下级推广员异常:" + throwable.getMessage());
                    }
                }));
    }
}
