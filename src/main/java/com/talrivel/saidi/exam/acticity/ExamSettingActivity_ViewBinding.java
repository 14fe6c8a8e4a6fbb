/*
 * Binds ExamSettingActivity's back icon and answer check box to its fields and forwards back-icon
 * clicks, debounced, to onViewClicked(View). Both lookups are required, so a layout lacking either
 * id throws in the constructor; unbind clears the fields and the listener and throws if called a
 * second time.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ExamSettingActivity_ViewBinding<T extends ExamSettingActivity> implements Unbinder {
  protected T target;

  private View view2131362607;

  @UiThread
  public ExamSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so one lookup serves both and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.exam_setting_back, "field 'examSettingBack' and method 'onViewClicked'");
    target.examSettingBack = Utils.castView(view, R.id.exam_setting_back, "field 'examSettingBack'", ImageView.class);
    view2131362607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examSetAnswerbox = Utils.findRequiredViewAsType(source, R.id.exam_set_answerbox, "field 'examSetAnswerbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSettingBack = null;
    target.examSetAnswerbox = null;

    view2131362607.setOnClickListener(null);
    view2131362607 = null;

    this.target = null;
  }
}
