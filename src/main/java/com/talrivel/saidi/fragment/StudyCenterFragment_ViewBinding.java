/*
 * Connects a StudyCenterFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id and stores it in the fragment's fields. For clickable views
 * it also attaches listeners that pass the clicked view to the fragment's onViewClicked, and keeps
 * those views in its own fields. unbind reverses this: it clears the fragment's view fields,
 * removes the listeners and drops the target. A second unbind call throws IllegalStateException.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;

public class StudyCenterFragment_ViewBinding<T extends StudyCenterFragment> implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields; set to null once unbinding is done.
     */
    protected T target;

    /**
     * Each of these fields holds one clickable view, kept only so unbind can remove its listener;
     * none of them is read anywhere else.
     */
    private View view2131364248;
    private View view2131364233;
    private View view2131364246;
    private View view2131364249;
    private View view2131364237;
    private View view2131364243;
    private View view2131364252;
    private View view2131364240;
    private View view2131364251;
    private View view2131364234;

    @UiThread
    public StudyCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view has another
        // type; the quoted text names the field in that error.
        target.detailListView = Utils.findRequiredViewAsType(source, R.id.study_center_detail_list_view, "field 'detailListView'", RecyclerView.class);
        target.courseListView = Utils.findRequiredViewAsType(source, R.id.study_center_course_list_view, "field 'courseListView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.study_center_course_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.study_center_avatar, "field 'avatar'", SimpleDraweeView.class);
        // Views that are both a field and a click target are looked up once, cast into the field
        // and then given a listener; service and back are handled this way.
        View view;
        view = Utils.findRequiredView(source, R.id.study_center_service, "field 'service' and method 'onViewClicked'");
        target.service = Utils.castView(view, R.id.study_center_service, "field 'service'", ImageView.class);
        view2131364248 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every
        // listener here forwards to the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveTag = Utils.findRequiredViewAsType(source, R.id.study_center_live_tag, "field 'liveTag'", ImageView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.study_center_back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view2, R.id.study_center_back, "field 'back'", ImageView.class);
        view2131364233 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rankImage = Utils.findRequiredViewAsType(source, R.id.study_center_rank_image, "field 'rankImage'", ImageView.class);
        target.sortImage = Utils.findRequiredViewAsType(source, R.id.study_center_sort_image, "field 'sortImage'", ImageView.class);
        target.rankTv = Utils.findRequiredViewAsType(source, R.id.study_center_rank, "field 'rankTv'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.study_center_user_name, "field 'userName'", TextView.class);
        target.hour = Utils.findRequiredViewAsType(source, R.id.study_center_hour, "field 'hour'", TextView.class);
        target.min = Utils.findRequiredViewAsType(source, R.id.study_center_min, "field 'min'", TextView.class);
        target.sec = Utils.findRequiredViewAsType(source, R.id.study_center_sec, "field 'sec'", TextView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.study_center_appbar, "field 'appbar'", AppBarLayout.class);
        // Click-only views are not stored in the fragment; this object is the only holder of the
        // reference.
        view = Utils.findRequiredView(source, R.id.study_center_search, "method 'onViewClicked'");
        view2131364246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_center_sort, "method 'onViewClicked'");
        view2131364249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_center_data_rule, "method 'onViewClicked'");
        view2131364237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_center_open_rank, "method 'onViewClicked'");
        view2131364243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_center_trend, "method 'onViewClicked'");
        view2131364252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_center_live, "method 'onViewClicked'");
        view2131364240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The task view gets a listener like the others, even though onViewClicked has no case for
        // it.
        view = Utils.findRequiredView(source, R.id.study_center_task, "method 'onViewClicked'");
        view2131364251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.study_center_course, "method 'onViewClicked'");
        view2131364234 = view;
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
        // The local copy is checked first, so calling unbind again after target was cleared fails
        // instead of clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields keeps the fragment from holding on to views after unbinding; any
        // later use of them in the fragment sees null.
        target.detailListView = null;
        target. courseListView = null;
        target.refreshLayout = null;
        target.avatar = null;
        target.service = null;
        target.liveTag = null;
        target.back = null;
        target.rankImage = null;
        target.sortImage = null;
        target.rankTv = null;
        target.userName = null;
        target.hour = null;
        target.min = null;
        target.sec = null;
        target.appbar = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the fragment.
        view2131364248.setOnClickListener(null);
        view2131364248 = null;
        view2131364233.setOnClickListener(null);
        view2131364233 = null;
        view2131364246.setOnClickListener(null);
        view2131364246 = null;
        view2131364249.setOnClickListener(null);
        view2131364249 = null;
        view2131364237.setOnClickListener(null);
        view2131364237 = null;
        view2131364243.setOnClickListener(null);
        view2131364243 = null;
        view2131364252.setOnClickListener(null);
        view2131364252 = null;
        view2131364240.setOnClickListener(null);
        view2131364240 = null;
        view2131364251.setOnClickListener(null);
        view2131364251 = null;
        view2131364234.setOnClickListener(null);
        view2131364234 = null;
        // Cleared last; this is the state that the check at the top of unbind detects on a second
        // call.
        this.target = null;
    }
}
