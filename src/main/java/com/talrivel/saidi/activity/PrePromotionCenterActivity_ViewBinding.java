/*
 * Wires PrePromotionCenterActivity to its layout. The constructor binds the regesitCount TextView
 * and puts debounced click listeners on the back and apply views, both calling onViewClicked. It
 * keeps those two views so unbind can detach them. unbind nulls the field, clears both listeners
 * and the target, and throws if called a second time.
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

public class PrePromotionCenterActivity_ViewBinding<T extends PrePromotionCenterActivity> implements Unbinder {
    protected T target;

    /**
     * The two click-target views, read only in unbind to remove their listeners.
     */
    private View view2131363565;
    private View view2131363951;

    @UiThread
    public PrePromotionCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the layout lacks this id or the view found is not a
        // TextView.
        target.regesitCount = Utils.findRequiredViewAsType(source, R.id.regesit_count, "field 'regesitCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
        view2131363565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.regesit_imeadtly, "method 'onViewClicked'");
        view2131363951 = view;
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
        // target is nulled at the end of unbind, so calling it twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.regesitCount = null;

        // Listeners capture target, so they are removed before the references are dropped.
        view2131363565.setOnClickListener(null);
        view2131363565 = null;
        view2131363951.setOnClickListener(null);
        view2131363951 = null;

        this.target = null;
    }
}
