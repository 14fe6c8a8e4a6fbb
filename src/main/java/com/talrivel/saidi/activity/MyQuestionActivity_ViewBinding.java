/*
 * Connects a MyQuestionActivity to its layout. The constructor fills the tab strip and pager
 * fields and sends clicks on two views, my_qa_back and qus_more_gains, to the activity's one
 * onViewClicked handler. It keeps those two views so their listeners can be removed later. unbind
 * undoes all of this and can run only once, because it clears target at the end.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;

public class MyQuestionActivity_ViewBinding<T extends MyQuestionActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can detach the click listener from the my_qa_back view.
     */
    private View view2131363571;
    private View view2131363885;

    @UiThread
    public MyQuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.qaTablayout = Utils.findRequiredViewAsType(source, R.id.qa_tablayout, "field 'qaTablayout'", SlidingTabLayout.class);
        target.qaViewpager = Utils.findRequiredViewAsType(source, R.id.qa_viewpager, "field 'qaViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.my_qa_back, "method 'onViewClicked'");
        view2131363571 = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive in the same
        // frame, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both click views go to the same handler, which has to tell them apart by the view passed
        // in.
        view = Utils.findRequiredView(source, R.id.qus_more_gains, "method 'onViewClicked'");
        view2131363885 = view;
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

        target.qaTablayout = null;
        target.qaViewpager = null;

        // The listeners are cleared before the references are dropped, so the views stop holding
        // the anonymous listeners that capture the activity.
        view2131363571.setOnClickListener(null);
        view2131363571 = null;
        view2131363885.setOnClickListener(null);
        view2131363885 = null;

        this.target = null;
    }
}
