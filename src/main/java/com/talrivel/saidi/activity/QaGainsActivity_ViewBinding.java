/*
 * Wires the views of a QaGainsActivity layout into the activity's fields with ButterKnife and
 * sends four kinds of click to its single onViewClicked method. The constructor finds each view by
 * id under source and casts it to the field's type. For clickable views it also keeps the view in
 * a private field, so that unbind can later take the listener off. unbind can be called once: it
 * drops the target reference, nulls the six bound fields and removes all four listeners.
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;

public class QaGainsActivity_ViewBinding<T extends QaGainsActivity> implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the bindings as already released.
   */
  protected T target;

  private View view2131362809;

  private View view2131362039;

  private View view2131363564;

  private View view2131362806;

  @UiThread
  public QaGainsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this description if the layout
    // has no view with this id, so a missing id fails at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.gains_title_back, "field 'gainsTitleBack' and method 'onViewClicked'");
    target.gainsTitleBack = Utils.castView(view, R.id.gains_title_back, "field 'gainsTitleBack'", ImageView.class);
    // Kept only so unbind can remove this listener, because the local view variable is reused for
    // the next lookup.
    view2131362809 = view;
    // ButterKnife's debouncing listener ignores clicks that follow each other too closely, so a
    // fast double tap reaches onViewClicked once; that method must tell the views apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gainsListRefresh = Utils.findRequiredViewAsType(source, R.id.gains_list_refresh, "field 'gainsListRefresh'", BGARefreshLayout.class);
    target.gainsList = Utils.findRequiredViewAsType(source, R.id.gains_list, "field 'gainsList'", RecyclerView.class);
    target.allGains = Utils.findRequiredViewAsType(source, R.id.all_gains, "field 'allGains'", TextView.class);
    target.readyCash = Utils.findRequiredViewAsType(source, R.id.ready_cash, "field 'readyCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_to_account, "field 'cashToAccount' and method 'onViewClicked'");
    target.cashToAccount = Utils.castView(view, R.id.cash_to_account, "field 'cashToAccount'", TextView.class);
    view2131362039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // my_account and gains_info have no field on the activity and are bound only for their clicks,
    // so only their listener references are kept.
    view = Utils.findRequiredView(source, R.id.my_account, "method 'onViewClicked'");
    view2131363564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gains_info, "method 'onViewClicked'");
    view2131362806 = view;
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
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gainsTitleBack = null;
    target.gainsListRefresh = null;
    target.gainsList = null;
    target.allGains = null;
    target.readyCash = null;
    target.cashToAccount = null;

    // Removing each listener drops the anonymous class that captured target, so the view tree no
    // longer keeps the activity reachable through it.
    view2131362809.setOnClickListener(null);
    view2131362809 = null;
    view2131362039.setOnClickListener(null);
    view2131362039 = null;
    view2131363564.setOnClickListener(null);
    view2131363564 = null;
    view2131362806.setOnClickListener(null);
    view2131362806 = null;
  }
}
