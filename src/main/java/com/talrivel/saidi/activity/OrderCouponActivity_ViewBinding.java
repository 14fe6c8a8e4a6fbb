/*
 * Sets OrderCouponActivity's recycler field from its layout and sends clicks on order_coupon_back
 * to the no-argument onViewClicked. The back view is kept only so unbind can remove its listener.
 * unbind then clears the field and target, so a second call throws.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> implements Unbinder {
    protected T target;
    private View view2131363650;

    @UiThread
    public OrderCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mycouponRecycler = Utils.findRequiredViewAsType(source, R.id.mycoupon_recycler, "field 'mycouponRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.order_coupon_back, "method 'onViewClicked'");
        view2131363650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view, because only this one view is routed to it.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mycouponRecycler = null;

        view2131363650.setOnClickListener(null);
        view2131363650 = null;

        this.target = null;
    }
}
