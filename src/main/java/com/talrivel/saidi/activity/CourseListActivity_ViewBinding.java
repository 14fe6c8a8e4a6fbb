/*
 * Binds the course list screen's views into the activity's fields by id and routes taps on the
 * back button to onViewClicked; unbind undoes both. Only the back button gets a listener, so it
 * alone is also kept in a field for unbind. Every lookup is required, so source must contain each
 * id. unbind must run at most once, since a second call finds target null and throws.
 */
package com.talrivel.saidi.activity;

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

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
  protected T target;

  /**
   * The back button view, kept so unbind can remove its listener.
   */
  private View view2131362241;

  @UiThread
  public CourseListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and the method this view serves, for the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.courseList_title_back, "field 'courseListTitleBack' and method 'onViewClicked'");
    target.courseListTitleBack = Utils.castView(view, R.id.courseList_title_back, "field 'courseListTitleBack'", ImageView.class);
    view2131362241 = view;
    // ButterKnife's debounced listener drops a tap that comes before the previous one has been
    // handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are found and cast to their field type in one call; a view of the
    // wrong type fails the cast check.
    target.courseListRecyclerView = Utils.findRequiredViewAsType(source, R.id.courseList_recyclerView, "field 'courseListRecyclerView'", RecyclerView.class);
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
    target.classificationText = Utils.findRequiredViewAsType(source, R.id.classification_text, "field 'classificationText'", TextView.class);
    target.classificationImage = Utils.findRequiredViewAsType(source, R.id.classification_image, "field 'classificationImage'", ImageView.class);
    target.classificationLayout = Utils.findRequiredViewAsType(source, R.id.classification_layout, "field 'classificationLayout'", LinearLayout.class);
    target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
    target.sortImage = Utils.findRequiredViewAsType(source, R.id.sort_image, "field 'sortImage'", ImageView.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", TextView.class);
    target.filterImage = Utils.findRequiredViewAsType(source, R.id.filter_image, "field 'filterImage'", ImageView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    target.classificationTitle = Utils.findRequiredViewAsType(source, R.id.classification_title, "field 'classificationTitle'", LinearLayout.class);
    // No cast here, because the field is declared as a plain View.
    target.courseListTitleBottomLine = Utils.findRequiredView(source, R.id.courseList_title_bottom_line, "field 'courseListTitleBottomLine'");
    target.courseTitleName = Utils.findRequiredViewAsType(source, R.id.courseList_subjectName, "field 'courseTitleName'", TextView.class);
    target.searchCourse = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'searchCourse'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its references to the views.
    target.courseListTitleBack = null;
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

    // Removing the listener breaks the link from the view back to target through the anonymous
    // listener.
    view2131362241.setOnClickListener(null);
    view2131362241 = null;

    // A null target marks the bindings cleared for the check at the top of unbind.
    this.target = null;
  }
}
