/*
 * Binds DiscoverFragment's five entry views to its onViewClicked method and releases them again.
 * The constructor finds each view in source by id, stores it in a private field and sets a
 * debouncing listener that passes the clicked view on. unbind removes those listeners, clears the
 * fields and finally clears target, so a second unbind throws. The classroom and class entries are
 * absent here because DiscoverFragment sets their listeners itself.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class DiscoverFragment_ViewBinding<T extends DiscoverFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that it has already run.
   */
  protected T target;

  /**
   * These number-named fields each keep one bound view so unbind can remove its listener. The
   * assignments in the constructor are the only place that shows which view each field holds.
   */
  private View view2131362390;

  private View view2131362394;

  private View view2131362393;

  private View view2131362392;

  private View view2131362391;

  @UiThread
  public DiscoverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is not in source, so the
    // layout must have all five ids.
    view = Utils.findRequiredView(source, R.id.discover_course, "method 'onViewClicked'");
    view2131362390 = view;
    // The debouncing listener ignores a second click that comes before the main thread runs again,
    // so a quick double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_live, "method 'onViewClicked'");
    view2131362391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_teacher, "method 'onViewClicked'");
    view2131362394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_news, "method 'onViewClicked'");
    view2131362392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_news2, "method 'onViewClicked'");
    view2131362393 = view;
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
    // Checks for null before touching any field; because this.target is cleared last, a repeated
    // call fails here instead of on null views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable.
    view2131362390.setOnClickListener(null);
    view2131362390 = null;
    view2131362391.setOnClickListener(null);
    view2131362391 = null;
    view2131362394.setOnClickListener(null);
    view2131362394 = null;
    view2131362392.setOnClickListener(null);
    view2131362392 = null;
    view2131362393.setOnClickListener(null);
    view2131362393 = null;
    this.target = null;
  }
}
