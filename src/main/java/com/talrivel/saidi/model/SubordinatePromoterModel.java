/*
 * Reads one page of the child agents under agentId, wrapped in BaseBean. currentPage travels as a
 * String, and the request runs on the io scheduler with delivery on the main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.AgentUserListBean;
import com.talrivel.saidi.entity.BaseBean;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 下级推广员。
 */
public class SubordinatePromoterModel {

    public Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(String privateKey, String sign, String timeStamp, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryChildAgentUserList(privateKey, sign, timeStamp, agentId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
