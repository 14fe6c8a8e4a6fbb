/*
 * Binds coupon rows for order submission, showing each coupon's title and code.
 */
package com.talrivel.saidi.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.SubmitOrderEntity;

import java.util.List;

/**
 * 优惠券：券名和券码
 */
public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {

    public OrderCouponAdapter(@LayoutRes int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {
        // A code whose coupon object is null shows an empty title instead of throwing.
        helper.setText(R.id.coupon_title, item.getCoupon() == null ? "" : item.getCoupon().getTitle())
                .setText(R.id.coupon_code, item.getCode());
    }
}
