/*
 * Loads an agent's accumulated income and its paged income records, each request on the io
 * scheduler with results delivered on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AgentUserListBean;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.entity.InComeListBean;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 累计收益与收益明细。
 */
public class TotalIncomeModel {

    /**
     * The summary is keyed by userId and returned as an AgentUserBean, while the record list below
     * is keyed by agentId with a String page number.
     */
    public Observable<BaseBean<AgentUserListBean.AgentUserBean>> queryAgentIncome(String privateKey, String sign, String timeStamp, String userId) {
        return RetrofitUtil.getDemoApi().queryAgentIncome(privateKey, sign, timeStamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<InComeListBean>> queryIncomeInfoList(String privateKey, String sign, String timeStamp, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryIncomeInfoList(privateKey, sign, timeStamp, agentId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
