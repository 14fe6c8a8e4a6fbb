/*
 * Shows income detail rows with the product name, creation time and income amount; the caller
 * supplies the row layout and the initial list.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.InComeListEntity;

import java.util.List;

/**
 * 收益明细：商品、时间、收益金额
 */
public class TotalIncomeCenterAdapter extends BaseQuickAdapter<InComeListEntity.EntityBean, BaseViewHolder> {

    public TotalIncomeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<InComeListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        // setText returns the holder, so the three bindings chain; the amount gets a leading plus
        // sign, so an incomePrice of 9.9 shows as +9.9.
        helper.setText(R.id.earing_shop_name, item.getShopName())
                .setText(R.id.earing_date, item.getCreateTime())
                .setText(R.id.earing_price, "+" + item.getIncomePrice());
    }
}
