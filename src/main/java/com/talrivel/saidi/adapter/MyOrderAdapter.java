/*
 * Binds order rows with the order number, time, status label and real price. A cancel button is
 * shown only for status INIT, and its taps go through the child click callback. Each row holds a
 * nested list of its order details. That list is given a fresh layout manager and a new
 * SubmitChildOrderAdapter on every bind.
 */
package com.talrivel.saidi.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.MyOrderEntity;

import java.util.List;

/**
 * 我的订单：订单号、时间、状态、商品、实付金额；待付款的订单显示"取消订单"
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        // The base class's context field, used below to build the nested layout manager.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean item) {
        helper.setText(R.id.order_no, "订单号：" + item.getOrderNo())
                .setText(R.id.order_time, item.getCreateTime())
                .setText(R.id.order_status, getStatusName(item.getOrderStatus()))
                .setText(R.id.order_price, "¥" + item.getRealPrice());
        //只有待付款的订单可以取消
        helper.setGone(R.id.order_cancel_btn, "INIT".equals(item.getOrderStatus()));
        helper.addOnClickListener(R.id.order_cancel_btn);

        RecyclerView childList = helper.getView(R.id.order_child_list);
        childList.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // order list.
        childList.setNestedScrollingEnabled(false);
        childList.setAdapter(new SubmitChildOrderAdapter(R.layout.item_submit_child_order, item.getOrderDetailsList()));
    }

    /**
     * Maps INIT, SUCCESS and CANCEL to labels; any other status, null included, is returned
     * unchanged.
     */
    private String getStatusName(String orderStatus) {
        if ("INIT".equals(orderStatus)) {
            return "待付款";
        } else if ("SUCCESS".equals(orderStatus)) {
            return "已完成";
        } else if ("CANCEL".equals(orderStatus)) {
            return "已取消";
        }
        return orderStatus;
    }
}
