/*
 * Binds one line of an order's detail list, showing the item's price and shop name.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.MyOrderEntity;

import java.util.List;

public class SubmitChildOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {

    /**
     * The data list is marked nullable, so the adapter may be created before any lines are known.
     */
    public SubmitChildOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        // Concatenating with an empty string turns the numeric price into the text the view needs.
        helper.setText(R.id.commodity_price,item.getPrice()+"");
        item.getShopType();
        helper.setText(R.id.commodity_name,item.getShopName());

    }

}
