/*
 * Binds the widgets of ExamFreeTestPaperActivity to its fields and routes taps on ten views to its
 * single onViewClicked method. The constructor looks up every view in source, writes it into
 * target, and keeps each clickable view in a private field. unbind later uses those fields to
 * detach the listeners and clear the target's fields. The constructor must run before unbind, and
 * unbind may run only once per instance.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

/**
 * The type parameter lets a subclass of the activity reuse this binding, because only the fields
 * and the onViewClicked method declared by ExamFreeTestPaperActivity are touched.
 */
public class ExamFreeTestPaperActivity_ViewBinding<T extends ExamFreeTestPaperActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * Each of these view fields holds one clickable view found in the constructor, kept only so
   * unbind can remove its listener; freedom_next_step is stored here, freedom_back in the next,
   * and so on in the order they are bound.
   */
  private View view2131362796;

  private View view2131362794;

  private View view2131362799;

  private View view2131362801;

  private View view2131362803;

  private View view2131363879;

  private View view2131363877;

  private View view2131363829;

  private View view2131364641;

  private View view2131364638;

  /**
   * Must run on the UI thread, after the activity's layout has been set, because every id is
   * looked up in the source view tree.
   */
  @UiThread
  public ExamFreeTestPaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view has another type, so a layout change breaks binding at once
    // rather than leaving a null field.
    target.freeExamName = Utils.findRequiredViewAsType(source, R.id.free_exam_name, "field 'freeExamName'", EditText.class);
    target.fromError = Utils.findRequiredViewAsType(source, R.id.from_error, "field 'fromError'", CheckBox.class);
    target.fromNeverDo = Utils.findRequiredViewAsType(source, R.id.from_never_do, "field 'fromNeverDo'", CheckBox.class);
    target.fromNothing = Utils.findRequiredViewAsType(source, R.id.from_nothing, "field 'fromNothing'", CheckBox.class);
    target.freeExamTime = Utils.findRequiredViewAsType(source, R.id.free_exam_time, "field 'freeExamTime'", EditText.class);
    target.questionTypeUnlimit = Utils.findRequiredViewAsType(source, R.id.question_type_unlimit, "field 'questionTypeUnlimit'", CheckBox.class);
    target.questionTypeRandom = Utils.findRequiredViewAsType(source, R.id.question_type_random, "field 'questionTypeRandom'", CheckBox.class);
    target.questionCustom = Utils.findRequiredViewAsType(source, R.id.question_custom, "field 'questionCustom'", CheckBox.class);
    // freedom_next_step is both a field and a click target, so it is found once as a plain View,
    // cast to TextView for the field, and the same instance also gets the listener.
    view = Utils.findRequiredView(source, R.id.freedom_next_step, "field 'freedomNextStep' and method 'onViewClicked'");
    target.freedomNextStep = Utils.castView(view, R.id.freedom_next_step, "field 'freedomNextStep'", TextView.class);
    view2131362796 = view;
    // DebouncingOnClickListener passes only the first of a burst of taps on to doClick, so
    // onViewClicked is not re-entered by a rapid double tap; the activity tells views apart by
    // p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSubjectName = Utils.findRequiredViewAsType(source, R.id.user_subject_name, "field 'userSubjectName'", TextView.class);
    target.userProgramName = Utils.findRequiredViewAsType(source, R.id.user_program_name, "field 'userProgramName'", TextView.class);
    // freedom_back and the row containers below only get a listener and are not stored on the
    // target; taps on a row reach onViewClicked with the row's id, not with the CheckBox's id.
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    view2131362794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_error_ll, "method 'onViewClicked'");
    view2131362799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_never_do_ll, "method 'onViewClicked'");
    view2131362801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_nothing_ll, "method 'onViewClicked'");
    view2131362803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_unlimit_ll, "method 'onViewClicked'");
    view2131363879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type_random_ll, "method 'onViewClicked'");
    view2131363877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_custom_ll, "method 'onViewClicked'");
    view2131363829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_subject_ll, "method 'onViewClicked'");
    view2131364641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_program_ll, "method 'onViewClicked'");
    view2131364638 = view;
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
    // Calling unbind twice reaches this check on the second call, because the last step of the
    // first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.freeExamName = null;
    target.fromError = null;
    target.fromNeverDo = null;
    target.fromNothing = null;
    target.freeExamTime = null;
    target.questionTypeUnlimit = null;
    target.questionTypeRandom = null;
    target.questionCustom = null;
    target.freedomNextStep = null;
    target.userSubjectName = null;
    target.userProgramName = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the activity reachable after unbind.
    view2131362796.setOnClickListener(null);
    view2131362796 = null;
    view2131362794.setOnClickListener(null);
    view2131362794 = null;
    view2131362799.setOnClickListener(null);
    view2131362799 = null;
    view2131362801.setOnClickListener(null);
    view2131362801 = null;
    view2131362803.setOnClickListener(null);
    view2131362803 = null;
    view2131363879.setOnClickListener(null);
    view2131363879 = null;
    view2131363877.setOnClickListener(null);
    view2131363877 = null;
    view2131363829.setOnClickListener(null);
    view2131363829 = null;
    view2131364641.setOnClickListener(null);
    view2131364641 = null;
    view2131364638.setOnClickListener(null);
    view2131364638 = null;

    // Cleared last so the check at the top rejects any later call.
    this.target = null;
  }
}
