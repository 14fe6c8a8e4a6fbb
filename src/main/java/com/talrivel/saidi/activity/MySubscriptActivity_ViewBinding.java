/*
 * Fills the four view fields of a MySubscriptActivity from its layout and clears them again on
 * unbind. Each lookup is required, so the constructor throws if the layout lacks any of these ids
 * or holds a view of another type there. unbind sets target to null at the end, so a second call
 * throws IllegalStateException.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;

public class MySubscriptActivity_ViewBinding<T extends MySubscriptActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MySubscriptActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vpSub = Utils.findRequiredViewAsType(source, R.id.vp_sub, "field 'vpSub'", ViewPager.class);
        target.subTab = Utils.findRequiredViewAsType(source, R.id.sub_tab, "field 'subTab'", SlidingTabLayout.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'mSearchEt'", EditText.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.courseList_title_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpSub = null;
        target.subTab = null;
        target.mSearchEt = null;
        target.ivBack = null;

        this.target = null;
    }
}
