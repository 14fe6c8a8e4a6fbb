/*
 * Connects SearchResultsActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It also attaches click listeners to the back and
 * clear-history views, and both forward to onViewClicked. Those two views are kept in fields so
 * unbind can detach their listeners. unbind then clears every reference and may run only once.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class SearchResultsActivity_ViewBinding<T extends SearchResultsActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Holds the recordRemove view so unbind can detach its listener.
   */
  private View view2131363943;

  /**
   * Holds the searchResultsBack view so unbind can detach its listener.
   */
  private View view2131364092;

  @UiThread
  public SearchResultsActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted field name appears in the message.
    target.searchResultsEdit = Utils.findRequiredViewAsType(source, R.id.searchResultsEdit, "field 'searchResultsEdit'", EditText.class);
    target.recordListView = Utils.findRequiredViewAsType(source, R.id.recordListView, "field 'recordListView'", RecyclerView.class);
    target.courseListView = Utils.findRequiredViewAsType(source, R.id.courseListView, "field 'courseListView'", RecyclerView.class);
    target.searchCourseContent = Utils.findRequiredViewAsType(source, R.id.searchCourseContent, "field 'searchCourseContent'", LinearLayout.class);
    target.courseResultsNum = Utils.findRequiredViewAsType(source, R.id.courseResultsNum, "field 'courseResultsNum'", TextView.class);
    target.teacherResultsNum = Utils.findRequiredViewAsType(source, R.id.teacherResultsNum, "field 'teacherResultsNum'", TextView.class);
    target.teacherListView = Utils.findRequiredViewAsType(source, R.id.teacherListView, "field 'teacherListView'", RecyclerView.class);
    target.searchTeacherContent = Utils.findRequiredViewAsType(source, R.id.searchTeacherContent, "field 'searchTeacherContent'", LinearLayout.class);
    target.newsResultsNum = Utils.findRequiredViewAsType(source, R.id.newsResultsNum, "field 'newsResultsNum'", TextView.class);
    target.newsListView = Utils.findRequiredViewAsType(source, R.id.newsListView, "field 'newsListView'", RecyclerView.class);
    target.searchNewsContent = Utils.findRequiredViewAsType(source, R.id.searchNewsContent, "field 'searchNewsContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchResultsBack, "method 'onViewClicked'");
    view2131364092 = view;
    // DebouncingOnClickListener ignores a click that follows too soon after a previous one, so a
    // quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordRemove, "method 'onViewClicked'");
    view2131363943 = view;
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
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are nulled so the activity no longer holds the views after
    // unbinding.
    target.searchResultsEdit = null;
    target.recordListView = null;
    target.courseListView = null;
    target.searchCourseContent = null;
    target.courseResultsNum = null;
    target.teacherResultsNum = null;
    target.teacherListView = null;
    target.searchTeacherContent = null;
    target.newsResultsNum = null;
    target.newsListView = null;
    target.searchNewsContent = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131363943.setOnClickListener(null);
    view2131363943 = null;
    view2131364092.setOnClickListener(null);
    view2131364092 = null;

    this.target = null;
  }
}
