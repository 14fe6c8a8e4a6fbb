/*
 * Binds ExamSubjectNewAct's recycler view and title to its fields and sends debounced clicks from
 * the back view and the tips view to onViewClicked(View), which switches on the view id. Every
 * lookup is required, so a layout without one of these ids throws during construction. unbind must
 * be called only once; it clears the fields and both listeners so the views no longer reference
 * the activity.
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

public class ExamSubjectNewAct_ViewBinding<T extends ExamSubjectNewAct> implements Unbinder {
  protected T target;

  private View view2131362608;

  private View view2131362617;

  @UiThread
  public ExamSubjectNewAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examSitesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_sites_recyclerView, "field 'examSitesRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_sites_back, "method 'onViewClicked'");
    view2131362608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tips view has no field and is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.exam_tips, "method 'onViewClicked'");
    view2131362617 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSitesRecyclerView = null;
    target.tvTitle = null;

    view2131362608.setOnClickListener(null);
    view2131362608 = null;
    view2131362617.setOnClickListener(null);
    view2131362617 = null;

    this.target = null;
  }
}
