/*
 * Binds the catalog fragment's RecyclerView and gives its three buttons debounced click listeners
 * that all call onViewClicked. unbind clears the field, removes the listeners and drops the
 * target, and a second call throws.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ClassroomLiveCatalogFragment_ViewBinding<T extends ClassroomLiveCatalogFragment> implements Unbinder {
  protected T target;

  private View view2131363892;

  private View view2131363899;

  private View view2131363889;

  @UiThread
  public ClassroomLiveCatalogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_live_catalog, "field 'recyclerView'", RecyclerView.class);
    // These buttons have no field on the fragment, so the view is kept only in this class, where
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view2131363892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    view2131363899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    view2131363889 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Removing each listener drops the reference to the fragment that the listener captured.
    view2131363892.setOnClickListener(null);
    view2131363892 = null;
    view2131363899.setOnClickListener(null);
    view2131363899 = null;
    view2131363889.setOnClickListener(null);
    view2131363889 = null;

    this.target = null;
  }
}
