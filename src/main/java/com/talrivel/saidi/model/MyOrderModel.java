/*
 * Fetches a user's order list page by page and cancels orders. Both requests carry the signing
 * triple and userId, run on the io scheduler and emit on the Android main thread.
 */
package com.talrivel.saidi.model;

import com.talrivel.saidi.entity.MyOrderEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的订单：订单列表与取消订单。
 */
public class MyOrderModel {

    public Observable<MyOrderEntity> getMyOrderList(String privateKey, String sign, String timeStamp, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getMyOrderList(privateKey, sign, timeStamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits only a PublicEntity, so the list on screen is not updated by this call; reload it with
     * getMyOrderList.
     */
    public Observable<PublicEntity> cancelOrder(String privateKey, String sign, String timeStamp, String userId, String orderId) {
        return RetrofitUtil.getDemoApi().cancelOrder(privateKey, sign, timeStamp, userId, orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
