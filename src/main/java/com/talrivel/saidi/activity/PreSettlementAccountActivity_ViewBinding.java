/*
 * Wires PreSettlementAccountActivity to its layout. Four views act as both activity fields and
 * click targets, so the constructor finds each once, casts it to TextView for the field and puts a
 * listener on that same view. Three more views, back and the two use buttons, get listeners only.
 * Every listener calls the activity's single onViewClicked, and each clicked view is kept in a
 * private field so unbind can detach it. unbind nulls the four activity fields, clears all seven
 * listeners and the target, and throws if called again.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class PreSettlementAccountActivity_ViewBinding<T extends PreSettlementAccountActivity> implements Unbinder {
    /**
     * The activity being bound. It is nulled at the end of unbind, and that null is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * The seven views carrying listeners, kept only so unbind can remove them.
     */
    private View view2131364131;
    private View view2131364134;
    private View view2131364130;
    private View view2131364133;
    private View view2131364129;
    private View view2131364621;
    private View view2131364620;

    /**
     * Must run on the main thread. Any listed id missing from source throws IllegalStateException
     * with the given description, so the layout must contain all seven.
     */
    @UiThread
    public PreSettlementAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because a missing view breaks both
        // bindings at once.
        view = Utils.findRequiredView(source, R.id.settlement_binding_wechat, "field 'settlementBindingWechat' and method 'onViewClicked'");
        // castView checks that the view found is a TextView. The same object then gets the
        // listener, so the field and the click target are always one view.
        target.settlementBindingWechat = Utils.castView(view, R.id.settlement_binding_wechat, "field 'settlementBindingWechat'", TextView.class);
        view2131364131 = view;
        // The debounced listener ignores further clicks until the main thread runs its queued
        // re-enable, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat' and method 'onViewClicked'");
        target.settlementChangeBindingWechat = Utils.castView(view, R.id.settlement_change_binding_wechat, "field 'settlementChangeBindingWechat'", TextView.class);
        view2131364134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay' and method 'onViewClicked'");
        target.settlementBindingAlipay = Utils.castView(view, R.id.settlement_binding_alipay, "field 'settlementBindingAlipay'", TextView.class);
        view2131364130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay' and method 'onViewClicked'");
        target.settlementChangeBindingAlipay = Utils.castView(view, R.id.settlement_change_binding_alipay, "field 'settlementChangeBindingAlipay'", TextView.class);
        view2131364133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining three views are click-only. The activity holds no field for them, so they
        // are not cast.
        view = Utils.findRequiredView(source, R.id.settlement_account_back, "method 'onViewClicked'");
        view2131364129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_wechat_btn, "method 'onViewClicked'");
        view2131364621 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_alipay_btn, "method 'onViewClicked'");
        view2131364620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws here instead of touching null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any activity code reading these four fields sees null.
        target.settlementBindingWechat = null;
        target.settlementChangeBindingWechat = null;
        target.settlementBindingAlipay = null;
        target.settlementChangeBindingAlipay = null;

        // Each listener captures target, so it is removed before the view reference is dropped.
        // Otherwise a view that outlives the binding would keep the activity reachable.
        view2131364131.setOnClickListener(null);
        view2131364131 = null;
        view2131364134.setOnClickListener(null);
        view2131364134 = null;
        view2131364130.setOnClickListener(null);
        view2131364130 = null;
        view2131364133.setOnClickListener(null);
        view2131364133 = null;
        view2131364129.setOnClickListener(null);
        view2131364129 = null;
        view2131364621.setOnClickListener(null);
        view2131364621 = null;
        view2131364620.setOnClickListener(null);
        view2131364620 = null;

        this.target = null;
    }
}
