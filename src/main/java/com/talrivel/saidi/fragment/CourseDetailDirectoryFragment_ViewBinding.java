/*
 * Binds the feedback fragment's views from a root view and routes their clicks to the fragment
 * through Butter Knife. The constructor looks up each view by id. It stores the ones the fragment
 * needs in its fields and attaches a debouncing click listener to the nine clickable views, each
 * forwarding to target.onViewClicked. unbind reverses every step and may run only once. Bindings
 * must be created on the UI thread.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class CourseDetailDirectoryFragment_ViewBinding<T extends CourseDetailDirectoryFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null here is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener, because several of
   * them are never stored on the target.
   */
  private View view2131362263;

  private View view2131362264;

  private View view2131362277;

  private View view2131362279;

  private View view2131362380;

  private View view2131362381;

  private View view2131362382;

  private View view2131362383;

  private View view2131362258;

  @UiThread
  public CourseDetailDirectoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.courseDetailDirectoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_directory_recyclerView, "field 'courseDetailDirectoryRecyclerView'", RecyclerView.class);
    View view;
    // The view is looked up once and then cast, because the same instance serves both as the
    // target's field and as the click source.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    view2131362263 = view;
    // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens; doClick passes the clicked view on so one handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    view2131362264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound like the other radio buttons; only the target field's name differs in style.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "field 'course_detail_directory_question_rbt' and method 'onViewClicked'");
    target.course_detail_directory_question_rbt = Utils.castView(view, R.id.course_detail_directory_question_rbt, "field 'course_detail_directory_question_rbt'", RadioButton.class);
    view2131362277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    view2131362279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views are bound as fields only, with no listener, so they need no private
    // reference.
    target.dirCourseName = Utils.findRequiredViewAsType(source, R.id.dir_courseName, "field 'dirCourseName'", TextView.class);
    target.directoryTitle = Utils.findRequiredViewAsType(source, R.id.directory_title, "field 'directoryTitle'", RelativeLayout.class);
    // Click-only views: nothing is assigned to the target, so the private field is the only
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.dir_title_last, "method 'onViewClicked'");
    view2131362380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_last_tv, "method 'onViewClicked'");
    view2131362381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_next, "method 'onViewClicked'");
    view2131362382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_title_next_tv, "method 'onViewClicked'");
    view2131362383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The advisory view is click-only; the fragment handles its id by opening advisory on the host
    // activity.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    view2131362258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets it drop its views once they are destroyed.
    target.courseDetailDirectoryRecyclerView = null;
    target.courseDetailDirectoryDownloadRbt = null;
    target.courseDetailDirectoryFeedbackRbt = null;
    target.course_detail_directory_question_rbt = null;
    target.courseDetailDirectoryShareRbt = null;
    target.dirCourseName = null;
    target.directoryTitle = null;

    // Each anonymous listener holds the target, so the listeners are removed first; otherwise a
    // view that is still referenced would keep the fragment reachable.
    view2131362263.setOnClickListener(null);
    view2131362263 = null;
    view2131362264.setOnClickListener(null);
    view2131362264 = null;
    view2131362277.setOnClickListener(null);
    view2131362277 = null;
    view2131362279.setOnClickListener(null);
    view2131362279 = null;
    view2131362380.setOnClickListener(null);
    view2131362380 = null;
    view2131362381.setOnClickListener(null);
    view2131362381 = null;
    view2131362382.setOnClickListener(null);
    view2131362382 = null;
    view2131362383.setOnClickListener(null);
    view2131362383 = null;
    view2131362258.setOnClickListener(null);
    view2131362258 = null;

    // Cleared last, so a failure partway through does not mark the bindings as released.
    this.target = null;
  }
}
