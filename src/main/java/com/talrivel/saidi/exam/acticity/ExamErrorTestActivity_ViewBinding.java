/*
 * Connects the four clickable views of the error-test screen to the activity's onViewClicked. No
 * target fields are bound. Each view is only kept privately so unbind can remove its listener.
 * Binding throws if any id is missing from source, and unbind may run only once.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ExamErrorTestActivity_ViewBinding<T extends ExamErrorTestActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields exist only so unbind can reach the clicked views again.
   */
  private View view2131362527;

  private View view2131362488;

  private View view2131362487;

  private View view2131362486;

  @UiThread
  public ExamErrorTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if exam_error_test_back is not in source, and the quoted text names the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.exam_error_test_back, "method 'onViewClicked'");
    view2131362527 = view;
    // All four listeners call the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_sort, "method 'onViewClicked'");
    view2131362488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_random, "method 'onViewClicked'");
    view2131362487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_high_frequency, "method 'onViewClicked'");
    view2131362486 = view;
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
    // A second unbind throws here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only listeners need clearing, since no target fields were set. Each anonymous listener holds
    // the target until it is removed.
    view2131362527.setOnClickListener(null);
    view2131362527 = null;
    view2131362488.setOnClickListener(null);
    view2131362488 = null;
    view2131362487.setOnClickListener(null);
    view2131362487 = null;
    view2131362486.setOnClickListener(null);
    view2131362486 = null;

    this.target = null;
  }
}
