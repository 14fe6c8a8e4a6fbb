/*
 * Assigns the tab strip, pager and back image of a MyTopicActivity from its layout, each as a
 * required view of the declared type, and sets them back to null in unbind. The binding holds
 * target until unbind, which can run only once before it throws.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;

public class MyTopicActivity_ViewBinding<T extends MyTopicActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyTopicActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.myTopicTab = Utils.findRequiredViewAsType(source, R.id.my_topic_tab, "field 'myTopicTab'", SlidingTabLayout.class);
        target.myTopicViewPager = Utils.findRequiredViewAsType(source, R.id.my_topic_view_pager, "field 'myTopicViewPager'", ViewPager.class);
        target.myTopicBack = Utils.findRequiredViewAsType(source, R.id.my_topic_back, "field 'myTopicBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myTopicTab = null;
        target.myTopicViewPager = null;
        target.myTopicBack = null;

        this.target = null;
    }
}
