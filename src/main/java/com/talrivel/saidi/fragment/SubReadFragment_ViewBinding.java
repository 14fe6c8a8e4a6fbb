/*
 * Fills the fragment's refresh layout and list fields from the root view when constructed; unbind
 * reverses that and drops the target, so each binding can be unbound only once.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

/**
 * Butter Knife binding for SubReadFragment. It binds only the two views and no click listeners,
 * so unbind just clears the fields.
 */
public class SubReadFragment_ViewBinding<T extends SubReadFragment> implements Unbinder {

    protected T target;

    @UiThread
    public SubReadFragment_ViewBinding(final T target, View source) {

        this.target = target;

        // Fails with an error naming the field if the id is absent from source or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sub_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);

        target.rvSub = Utils.findRequiredViewAsType(source, R.id.sub_rv, "field 'rvSub'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        T target = this.target;

        // Null only after an earlier unbind, whose last step clears target.
        if (target == null) {

            throw new IllegalStateException("Bindings already cleared.");

        }

        target.refreshLayout = null;

        target.rvSub = null;

        this.target = null;

    }

}
