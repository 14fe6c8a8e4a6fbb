/*
 * Binds the recording fragment's toolbar, course list, refresh layout, classification/sort/filter
 * controls, title bar pieces, search box and the views v1 and v2 from the inflated view onto the
 * fragment's fields. It also installs click listeners on four views that all call the fragment's
 * single onViewClicked. The constructor must run once the layout exists. unbind must run once when
 * the views go away: it clears every field and detaches each listener it installed. The target
 * field is both the link to the fragment and the flag that tells whether unbinding has already
 * happened.
 */
package com.talrivel.saidi.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

public class RecordingFragment_ViewBinding<T extends RecordingFragment> implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, and a null value makes a second unbind call
     * throw.
     */
    protected T target;

    /**
     * Keeps the classification text view after binding so unbind can remove the listener set on
     * it; the other view fields below do the same for their own clickable views.
     */
    private View view2131755559;

    private View view2131755562;

    private View view2131755566;

    private View view2131755569;

    private View view2131755573;

    /**
     * Each findRequiredView call fails with an exception naming the field if source has no view
     * with that id, so a layout missing any of these ids cannot be bound partly.
     */
    @UiThread
    public RecordingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One scratch variable is reused for each view that needs both a field and a listener, and
        // is then copied into its own view field.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'toolbar'", Toolbar.class);
        target.courseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseList_recyclerView, "field 'courseListRecyclerView'", RecyclerView.class);
        target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
        // The view is looked up once and then cast, so the same instance becomes both the field
        // and the click target.
        view = Utils.findRequiredView(source, R.id.classification_text, "field 'classificationText' and method 'onViewClicked'");
        target.classificationText = Utils.castView(view, R.id.classification_text, "field 'classificationText'", TextView.class);
        view2131755559 = view;
        // The debouncing listener drops a repeat click that arrives before the first click's
        // handling has finished, so one tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method with the clicked view, so onViewClicked
                // must tell the sources apart by that view.
                target.onViewClicked(p0);
            }
        });
        target.classificationImage = Utils.findRequiredViewAsType(source, R.id.classification_image, "field 'classificationImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.classification_layout, "field 'classificationLayout' and method 'onViewClicked'");
        target.classificationLayout = Utils.castView(view, R.id.classification_layout, "field 'classificationLayout'", LinearLayout.class);
        view2131755562 = view;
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
        view2131755566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", TextView.class);
        target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout' and method 'onViewClicked'");
        target.filterLayout = Utils.castView(view, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
        view2131755569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.classificationTitle = Utils.findRequiredViewAsType(source, R.id.classification_title, "field 'classificationTitle'", LinearLayout.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted.
        target.courseListTitleBottomLine = Utils.findRequiredView(source, R.id.courseList_title_bottom_line, "field 'courseListTitleBottomLine'");
        target.courseTitleName = Utils.findRequiredViewAsType(source, R.id.courseList_subjectName, "field 'courseTitleName'", TextView.class);
        target.searchCourse = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'searchCourse'", EditText.class);
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        // This view gets a listener but no fragment field; the only reference to it is
        // view2131755573, which unbind needs.
        view = Utils.findRequiredView(source, R.id.courseList_title_back, "method 'onViewClicked'");
        view2131755573 = view;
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
        // Calling unbind twice fails here instead of silently passing over fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.courseListRecyclerView = null;
        target.courseListRefresh = null;
        target.classificationText = null;
        target.classificationImage = null;
        target.classificationLayout = null;
        target.sortText = null;
        target.sortImage = null;
        target.sortLayout = null;
        target.filterText = null;
        target.filterImage = null;
        target.filterLayout = null;
        target.classificationTitle = null;
        target.courseListTitleBottomLine = null;
        target.courseTitleName = null;
        target.searchCourse = null;
        target.v1 = null;
        target.v2 = null;

        // The anonymous listeners capture the fragment, so each is detached here; otherwise a view
        // that outlives this binding would still reach the fragment on click.
        view2131755559.setOnClickListener(null);
        view2131755559 = null;
        view2131755562.setOnClickListener(null);
        view2131755562 = null;
        view2131755566.setOnClickListener(null);
        view2131755566 = null;
        view2131755569.setOnClickListener(null);
        view2131755569 = null;
        view2131755573.setOnClickListener(null);
        view2131755573 = null;

        // Cleared last, so a later unbind call is rejected by the check above.
        this.target = null;
    }
}
