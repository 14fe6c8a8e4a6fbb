/*
 * Binds the report screen's views into the activity's fields and routes taps on back, again and
 * continue to onViewClicked; unbind later undoes both. The constructor looks up each view by id in
 * source. Each of the three clickable views is also kept in a field of its own so unbind can
 * remove its listener. unbind must run at most once, because a second call finds target null and
 * throws.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class CourseExamReportActivity_ViewBinding<T extends CourseExamReportActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views, kept only so unbind can detach their listeners.
   */
  private View view2131364405;

  private View view2131362293;

  private View view2131362294;

  @UiThread
  public CourseExamReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source lacks the id; the quoted text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
    target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    view2131364405 = view;
    // ButterKnife's debounced listener drops a tap that arrives before the previous one is
    // handled, then forwards to onViewClicked; again and continue get the same listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast to their field type in one call.
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.courseExamReportScore = Utils.findRequiredViewAsType(source, R.id.course_exam_report_score, "field 'courseExamReportScore'", TextView.class);
    target.courseExamReportScoreDetail = Utils.findRequiredViewAsType(source, R.id.course_exam_report_score_detail, "field 'courseExamReportScoreDetail'", TextView.class);
    target.courseExamReportTime = Utils.findRequiredViewAsType(source, R.id.course_exam_report_time, "field 'courseExamReportTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_exam_report_again, "field 'courseExamReportAgain' and method 'onViewClicked'");
    target.courseExamReportAgain = Utils.castView(view, R.id.course_exam_report_again, "field 'courseExamReportAgain'", TextView.class);
    view2131362293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_exam_report_continue, "field 'courseExamReportContinue' and method 'onViewClicked'");
    target.courseExamReportContinue = Utils.castView(view, R.id.course_exam_report_continue, "field 'courseExamReportContinue'", TextView.class);
    view2131362294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseExamReportListView = Utils.findRequiredViewAsType(source, R.id.course_exam_report_list_view, "field 'courseExamReportListView'", RecyclerView.class);
    target.courseExamReportTest = Utils.findRequiredViewAsType(source, R.id.course_exam_report_test, "field 'courseExamReportTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;
    target.courseExamReportScore = null;
    target.courseExamReportScoreDetail = null;
    target.courseExamReportTime = null;
    target.courseExamReportAgain = null;
    target.courseExamReportContinue = null;
    target.courseExamReportListView = null;
    target.courseExamReportTest = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    view2131364405.setOnClickListener(null);
    view2131364405 = null;
    view2131362293.setOnClickListener(null);
    view2131362293 = null;
    view2131362294.setOnClickListener(null);
    view2131362294 = null;

    // A null target marks the bindings cleared, which the check at the top of unbind relies on.
    this.target = null;
  }
}
