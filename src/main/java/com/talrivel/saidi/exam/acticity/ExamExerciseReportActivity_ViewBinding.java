/*
 * Binds the report screen's views to the activity's fields. It also routes clicks on the record,
 * again, back and fifteen views to target.onViewClicked through debouncing listeners. The
 * constructor needs a source view containing every listed id, because each lookup is required.
 * unbind() clears the fields and listeners and may run only once per binding.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.view.CompletedView;

/**
 * Binds the report's views and routes the four clickable views to onViewClicked(View).
 */
public class ExamExerciseReportActivity_ViewBinding<T extends ExamExerciseReportActivity> implements Unbinder {
  /**
   * Held until unbind(), which nulls it. A null target is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * Keeps the record view so unbind() can remove its click listener. The three fields below do the
   * same for the again, back and fifteen views.
   */
  private View view2131296467;

  private View view2131296470;

  private View view2131296454;

  private View view2131296468;

  @UiThread
  public ExamExerciseReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted string names the field in that error message.
    target.examReportTitleName = Utils.findRequiredViewAsType(source, R.id.exam_report_titleName, "field 'examReportTitleName'", TextView.class);
    target.examReportAgainTv = Utils.findRequiredViewAsType(source, R.id.exam_report_again_tv, "field 'examReportAgainTv'", TextView.class);
    target.examReportPercent = Utils.findRequiredViewAsType(source, R.id.exam_report_percent, "field 'examReportPercent'", TextView.class);
    target.examReportSites = Utils.findRequiredViewAsType(source, R.id.exam_report_sites, "field 'examReportSites'", TextView.class);
    target.examExamFlag = Utils.findRequiredViewAsType(source, R.id.exam_exam_flag, "field 'examExamFlag'", TextView.class);
    target.examReportTime = Utils.findRequiredViewAsType(source, R.id.exam_report_time, "field 'examReportTime'", TextView.class);
    target.examReportRightCount = Utils.findRequiredViewAsType(source, R.id.exam_report_right_count, "field 'examReportRightCount'", TextView.class);
    target.examReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'examReportRecyclerView'", RecyclerView.class);
    target.tasksView = Utils.findRequiredViewAsType(source, R.id.tasks_view, "field 'tasksView'", CompletedView.class);
    target.examReportUserScore = Utils.findRequiredViewAsType(source, R.id.exam_report_user_score, "field 'examReportUserScore'", TextView.class);
    target.examReportUserScoreLayout = Utils.findRequiredViewAsType(source, R.id.exam_report_user_score_layout, "field 'examReportUserScoreLayout'", LinearLayout.class);
    target.examPercentFlag = Utils.findRequiredViewAsType(source, R.id.exam_percent_flag, "field 'examPercentFlag'", TextView.class);
    // The record view is both stored in a field and given a listener, so it is looked up once with
    // findRequiredView and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.exam_report_record, "field 'exam_report_record' and method 'onViewClicked'");
    target.exam_report_record = Utils.castView(view, R.id.exam_report_record, "field 'exam_report_record'", LinearLayout.class);
    view2131296467 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The again, back and fifteen views get only a listener and no field. Each listener passes the
    // clicked view so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.exam_report_again, "method 'onViewClicked'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_back, "method 'onViewClicked'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_report_fifteen, "method 'onViewClicked'");
    view2131296468 = view;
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
    // A second call finds target already null and throws, so unbind() must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.examReportTitleName = null;
    target.examReportAgainTv = null;
    target.examReportPercent = null;
    target.examReportSites = null;
    target.examExamFlag = null;
    target.examReportTime = null;
    target.examReportRightCount = null;
    target.examReportRecyclerView = null;
    target.tasksView = null;
    target.examReportUserScore = null;
    target.examReportUserScoreLayout = null;
    target.examPercentFlag = null;
    target.exam_report_record = null;

    // Removing each listener drops the anonymous listener's reference to target before the view
    // field is cleared.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;

    // Cleared last, so any later unbind() fails the check above.
    this.target = null;
  }
}
