/*
 * Loads the current user's orders page by page and cancels an order. Both are signed requests
 * using the user id stored in preferences. The list callback picks one of three outcomes from the
 * page number and whether the page is empty. It calls applyResult on every path except a non-empty
 * page, errors included. Cancellation hands the caller's list position back so the view can update
 * that row.
 */
package com.talrivel.saidi.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saidi.base.BasePresenter;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.contract.MyOrderContract;
import com.talrivel.saidi.entity.MyOrderEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.model.MyOrderModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 我的订单：分页列表与取消订单
 */
public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    private final Context mContext;
    private final MyOrderModel myOrderModel;

    public MyOrderPresenter(Context mContext) {
        this.mContext = mContext;
        myOrderModel = new MyOrderModel();
    }

    /**
     * 订单列表，currentPage 从 1 开始
     */
    @Override
    public void getMyOrderList(String currentPage) {
        // The stored int is turned into text. For example, a stored 42 becomes "42".
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed before the request is built, so a non-numeric page throws NumberFormatException
        // here and nothing is sent. The callback compares this int with 1.
        final int page = Integer.parseInt(currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The sign and the timestamp come from the same paramsMap, and currentPage is both signed
        // and sent.
        addSubscription(myOrderModel.getMyOrderList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(new Consumer<MyOrderEntity>() {
                    @Override
                    public void accept(MyOrderEntity myOrderEntity) {
                        // A successful response with a null entity takes the failure branch.
                        if (myOrderEntity.isSuccess() && myOrderEntity.getEntity() != null) {
                            mView.showContentView();
                            // A null list counts as empty, the same as a list of size zero.
                            boolean isEmpty = myOrderEntity.getEntity().getList() == null || myOrderEntity.getEntity().getList().isEmpty();
                            // For example, page "2" with orders calls only showDataSuccess, and
                            // page "2" with none calls only applyResult. Page "1" with none calls
                            // showDataSuccess, applyResult and showEmptyView.
                            if (!isEmpty) {
                                mView.showDataSuccess(myOrderEntity);
                            } else if (page == 1) {
                                // 第一页就没有数据：清空列表并显示空页面
                                mView.showDataSuccess(myOrderEntity);
                                mView.applyResult();
                                mView.showEmptyView("您还没有订单");
                            } else {
                                //没有更多数据
                                mView.applyResult();
                            }
                        } else {
                            // A server failure still restores the content view and calls
                            // applyResult before the message is shown.
                            mView.showContentView();
                            mView.applyResult();
                            mView.showDataError(myOrderEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "获取订单列表异常:" + throwable.getMessage());
                        mView.showContentView();
                        // A thrown error follows the same order as a server failure: content view,
                        // applyResult, then the message.
                        mView.applyResult();
                        mView.showDataError("获取订单列表异常:" + throwable.getMessage());
                    }
                }));
    }

    /**
     * 取消订单，成功后把 position 交回页面更新该行
     */
    @Override
    public void cancelOrder(int orderId, final int position) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // orderId is turned into text here and again in the call argument, so the signed and sent
        // values are the same string.
        ParameterUtils.putParams("orderId", String.valueOf(orderId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(myOrderModel.cancelOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, String.valueOf(orderId))
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) {
                        if (publicEntity.isSuccess()) {
                            // position is never sent; it is captured and handed back only on
                            // success.
                            mView.cancelOrderSuccess(position);
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("zqerror", "取消订单异常:" + throwable.getMessage());
                        mView.showDataError("取消订单异常:" + throwable.getMessage());
                    }
                }));
    }
}
