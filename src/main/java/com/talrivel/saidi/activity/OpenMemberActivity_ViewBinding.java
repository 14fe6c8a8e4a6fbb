/*
 * Binds OpenMemberActivity's list, empty-state layout and open button from its layout, and sends
 * clicks on open_now and member_list_back to onViewClicked. open_now is both a field and a click
 * source, so it is fetched once with findRequiredView and then cast to Button. unbind nulls the
 * three fields, detaches both listeners and clears target, so it can run only once.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class OpenMemberActivity_ViewBinding<T extends OpenMemberActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the listener from open_now.
     */
    private View view2131363635;
    /**
     * Kept for member_list_back, which has a listener but no field in the activity.
     */
    private View view2131363507;

    @UiThread
    public OpenMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.memberListRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_list_recyclerView, "field 'memberListRecyclerView'", RecyclerView.class);
        target.no_record = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'no_record'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.open_now, "field 'open_now' and method 'onViewClicked'");
        // castView throws if the view with this id is not a Button.
        target.open_now = Utils.castView(view, R.id.open_now, "field 'open_now'", Button.class);
        view2131363635 = view;
        // Debounced: clicks that arrive in the same frame after the first are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_list_back, "method 'onViewClicked'");
        view2131363507 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.memberListRecyclerView = null;
        target.no_record = null;
        target.open_now = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners.
        view2131363635.setOnClickListener(null);
        view2131363635 = null;
        view2131363507.setOnClickListener(null);
        view2131363507 = null;

        this.target = null;
    }
}
