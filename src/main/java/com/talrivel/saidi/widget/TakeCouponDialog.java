/*
 * Lists the coupons the user can take and reports the chosen activity ids to OnTakeCouponListener.
 * An item's take button reports one id, and the take-all button reports every id. couponList is
 * the one source for both: CouponAdapter draws it, and the click handlers read ids from it by
 * position.
 */
package com.talrivel.saidi.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseDialogFragment;
import com.talrivel.saidi.entity.CouponActivityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可领取优惠券列表。单张 "领取" 回调 onTakeCoupon(该券活动 id)，
 * "一键领取" 回调 onTakeAllCoupon(全部活动 id，逗号分隔)。setCouponData 可在显示前或显示中调用。
 */
public class TakeCouponDialog extends BaseDialogFragment {
    /**
     * Refilled in place by setCouponData. The adapter is built on this list in initComponent, so
     * data set before the view exists is shown once it is built.
     */
    private final List<CouponActivityEntity.EntityBean> couponList = new ArrayList<>();
    private CouponAdapter couponAdapter;
    private OnTakeCouponListener onTakeCouponListener;

    @Override
    protected int setContentView() {
        return R.layout.dialog_take_coupon;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        RecyclerView couponRv = view.findViewById(R.id.take_coupon_rv);
        couponRv.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new CouponAdapter(couponList);
        // Only the take button is registered as a child click in convert, so position indexes
        // couponList for that button's row.
        couponAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (onTakeCouponListener != null) {
                onTakeCouponListener.onTakeCoupon(String.valueOf(couponList.get(position).getId()));
            }
        });
        couponRv.setAdapter(couponAdapter);
        view.findViewById(R.id.take_coupon_close).setOnClickListener(v -> cancel());
        view.findViewById(R.id.take_coupon_all).setOnClickListener(v -> {
            // With no coupons, nothing is reported.
            if (onTakeCouponListener != null && !couponList.isEmpty()) {
                StringBuilder ids = new StringBuilder();
                for (CouponActivityEntity.EntityBean bean : couponList) {
                    // A comma goes only between ids: ids 11, 12 and 13 give "11,12,13".
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(bean.getId());
                }
                onTakeCouponListener.onTakeAllCoupon(ids.toString());
            }
        });
    }

    public void setCouponData(List<CouponActivityEntity.EntityBean> list) {
        couponList.clear();
        if (list != null) {
            couponList.addAll(list);
        }
        // Null until initComponent runs; before then only the list is filled.
        if (couponAdapter != null) {
            couponAdapter.notifyDataSetChanged();
        }
    }

    public void setOnTakeCouponListener(OnTakeCouponListener onTakeCouponListener) {
        this.onTakeCouponListener = onTakeCouponListener;
    }

    public interface OnTakeCouponListener {
        void onTakeCoupon(String courseActivityId);

        void onTakeAllCoupon(String courseActivityIds);
    }

    private static class CouponAdapter extends BaseQuickAdapter<CouponActivityEntity.EntityBean, BaseViewHolder> {

        CouponAdapter(List<CouponActivityEntity.EntityBean> data) {
            super(R.layout.item_take_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponActivityEntity.EntityBean item) {
            // The amount is shown as returned, after a yen sign.
            helper.setText(R.id.take_coupon_item_amount, "¥" + item.getAmount());
            helper.setText(R.id.take_coupon_item_name, item.getName());
            helper.addOnClickListener(R.id.take_coupon_item_take);
        }
    }
}
