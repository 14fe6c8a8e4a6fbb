/*
 * Connects StudyFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields. It also attaches click listeners to the
 * check-in and right-title views, both forwarding to onViewClicked through a debouncing wrapper.
 * unbind undoes all of this once and refuses any later call.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

import noman.weekcalendar.WeekCalendar;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {

    protected T target;

    private View publicTitleCheckInView;

    /**
     * The right-title view has no fragment field, so this reference is the only handle unbind has
     * for detaching its listener.
     */
    private View publicTitleRightView;

    @UiThread
    public StudyFragment_ViewBinding(final T target, View source) {

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from source, so a layout without one of these views fails here rather than at
        // first use.
        target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);

        target.weekRl = Utils.findRequiredViewAsType(source, R.id.week_rl, "field 'weekRl'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
        target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
        publicTitleCheckInView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
        // thread, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);

            }

        });

        target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        view = Utils.findRequiredView(source, R.id.public_title_right, "method 'onViewClicked'");
        publicTitleRightView = view;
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

        if (target == null) {

            // Fails fast on a second unbind, because the fields were already cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");

        }

        target.weekCalendar = null;

        target.weekRl = null;

        target.public_title_checkIn = null;

        target.studyViewpager = null;

        target.toolbar = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // keep it reachable after unbinding.
        publicTitleCheckInView.setOnClickListener(null);
        publicTitleCheckInView = null;

        publicTitleRightView.setOnClickListener(null);
        publicTitleRightView = null;
        this.target = null;

    }

}
