/*
 * Binds the views of a LiveFragment layout to the fragment's fields and sends clicks on four of
 * them to the fragment's one onViewClicked handler. The constructor looks up each view by resource
 * id inside source and casts it to its field's type. The four clickable views are also kept in
 * private fields, so unbind can take their listeners off before it clears every field it set. Call
 * unbind once, after construction: it ends by clearing target, so a second call throws.
 */
package com.talrivel.saidi.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind treats null as the sign that
     * bindings were already cleared.
     */
    protected T target;
    /**
     * These four fields hold the views that received click listeners, so unbind can remove those
     * listeners after the target fields are gone.
     */
    private View view2131364405;
    private View view2131362174;
    private View view2131364176;
    private View view2131362716;

    @UiThread
    public LiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // With Butter Knife's Utils, a missing id raises an exception whose message uses this
        // description string, and castView reports a view of the wrong type the same way, so a
        // layout change breaks binding at once rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
        target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
        view2131364405 = view;
        // A debouncing listener ignores further clicks until the current one has been handled, so
        // a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners forward to this same method, so the fragment must tell the
                // sources apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
        target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", RecyclerView.class);
        target.classificationText = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classificationText'", TextView.class);
        target.classificationImage = Utils.findRequiredViewAsType(source, R.id.classification_image, "field 'classificationImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.classification_layout, "field 'classificationLayout' and method 'onViewClicked'");
        target.classificationLayout = Utils.castView(view, R.id.classification_layout, "field 'classificationLayout'", LinearLayout.class);
        view2131362174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
        target.sortImage = Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'sortImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.sort_layout, "field 'sortLayout' and method 'onViewClicked'");
        target.sortLayout = Utils.castView(view, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
        view2131364176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'llTitle'", LinearLayout.class);
        target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
        // Kept as a plain View with no cast, so any view type is accepted for this id.
        target.titleBottom = Utils.findRequiredView(source, R.id.courseList_title_bottom_line, "field 'titleBottom'");
        view = Utils.findRequiredView(source, R.id.filter_layout, "field 'llFilter' and method 'onViewClicked'");
        target.llFilter = Utils.castView(view, R.id.filter_layout, "field 'llFilter'", LinearLayout.class);
        view2131362716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", TextView.class);
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
        target.searchCourse = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'searchCourse'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, or a call on a binding whose target was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbarPublicBack = null;
        target.toolbarPublicTitle = null;
        target.recLive = null;
        target.classificationText = null;
        target.classificationImage = null;
        target.classificationLayout = null;
        target.sortText = null;
        target.sortImage = null;
        target.sortLayout = null;
        target.courseListRefresh = null;
        target.llTitle = null;
        target.llSort = null;
        target.titleBottom = null;
        target.llFilter = null;
        target.filterText = null;
        target.filterImage = null;
        target.searchCourse = null;

        // Taking the listeners off drops the views' references to the anonymous listeners, which
        // capture target, so a view that outlives the fragment does not keep the fragment
        // reachable.
        view2131364405.setOnClickListener(null);
        view2131364405 = null;
        view2131362174.setOnClickListener(null);
        view2131362174 = null;
        view2131364176.setOnClickListener(null);
        view2131364176 = null;
        view2131362716.setOnClickListener(null);
        view2131362716 = null;

        // Cleared last, after all the work that reads target, so the guard above fires on any
        // later call.
        this.target = null;
    }
}
