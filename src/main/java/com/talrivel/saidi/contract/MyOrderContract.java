/*
 * Pages orders by a string page number and cancels one by int order id; cancelOrder and
 * cancelOrderSuccess both carry an int list position.
 */
package com.talrivel.saidi.contract;

import com.talrivel.saidi.base.BaseViewI;
import com.talrivel.saidi.entity.MyOrderEntity;

/**
* 我的订单页面三部曲
*/

public interface MyOrderContract {
    interface View extends BaseViewI<MyOrderEntity> {
        void cancelOrderSuccess(int position);

    }

    interface Presenter {

        //请求我的订单页面数据
        void getMyOrderList(String currentPage);
        //请求取消订单页面数据
        void cancelOrder(int orderId,int  position);

    }
}
