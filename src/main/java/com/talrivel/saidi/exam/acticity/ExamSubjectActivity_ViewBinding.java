/*
 * Binds ExamSubjectActivity's recycler view and title to its fields and sends debounced clicks on
 * the back view to the no-argument onViewClicked. A missing view throws during construction;
 * unbind clears both fields and the listener and throws if called twice.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ExamSubjectActivity_ViewBinding<T extends ExamSubjectActivity> implements Unbinder {
  protected T target;

  private View view2131362608;

  @UiThread
  public ExamSubjectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back view has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "method 'onViewClicked'");
    view2131362608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSitesRecyclerView = null;
    target.tvTitle = null;

    view2131362608.setOnClickListener(null);
    view2131362608 = null;

    this.target = null;
  }
}
