/*
 * Shows one finished order using only the launching intent's extras, with no request of its own.
 * Five text fields are filled straight from string extras. The serialized item list under
 * ORDER_CHILD_DATA_KEY goes to a vertical list that uses the same item adapter as order
 * submission.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.SubmitChildOrderAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.entity.MyOrderEntity;
import com.talrivel.saidi.util.Constant;

import java.util.List;

/**
 * 已完成订单的详情：订单号、下单时间、总价、优惠、实付和订单里的商品，数据全部由我的订单页传入
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected View injectTarget() {
        // No state view is supplied for this page.
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        findViewById(R.id.order_detail_back).setOnClickListener(v -> finish());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // Each value is read as a string and only given a currency sign, so prices show exactly as
        // the sender formatted them; a "12.50" yhPrice extra appears as -¥12.50.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.order_detail_no)).setText(extras.getString(Constant.ORDER_NUM_KEY));
        ((TextView) findViewById(R.id.order_detail_time)).setText(extras.getString("time"));
        ((TextView) findViewById(R.id.order_detail_all_price)).setText("¥" + extras.getString("allPrice"));
        ((TextView) findViewById(R.id.order_detail_yh_price)).setText("-¥" + extras.getString("yhPrice"));
        ((TextView) findViewById(R.id.order_detail_real_price)).setText("¥" + extras.getString("realPrice"));
        // The cast is unchecked, so the extra must be a serialized list of OrderDetailsListBean,
        // as put by the sender.
        List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> childList =
                (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>) extras.getSerializable(Constant.ORDER_CHILD_DATA_KEY);
        RecyclerView recyclerView = findViewById(R.id.order_detail_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SubmitChildOrderAdapter(R.layout.item_submit_child_order, childList));
    }
}
