/*
 * Binds the TotalIncomeActivity view fields and sends clicks on the settlement, back and billing
 * views to its onViewClicked. The tapped view is passed along so the activity can switch on its
 * id. The fields are usable only once the constructor has finished. Unbind nulls the fields and
 * removes the three listeners, and after that the binding cannot be used again.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;

public class TotalIncomeActivity_ViewBinding<T extends TotalIncomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the three click views is kept here so unbind can remove its listener. Only the
   * settlement button is also a field of the activity.
   */
  private View view2131361947;

  private View view2131362984;

  private View view2131364132;

  @UiThread
  public TotalIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.totalIncomePrice = Utils.findRequiredViewAsType(source, R.id.total_income_price, "field 'totalIncomePrice'", TextView.class);
    target.totalOrderNum = Utils.findRequiredViewAsType(source, R.id.total_order_num, "field 'totalOrderNum'", TextView.class);
    target.cumulativeBillingCycle = Utils.findRequiredViewAsType(source, R.id.cumulative_billing_cycle, "field 'cumulativeBillingCycle'", TextView.class);
    // One lookup serves both the applySettlementBtn field and its click listener. A missing view
    // throws, naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.apply_settlement_btn, "field 'applySettlementBtn' and method 'onViewClicked'");
    target.applySettlementBtn = Utils.castView(view, R.id.apply_settlement_btn, "field 'applySettlementBtn'", Button.class);
    view2131361947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, and onViewClicked tells the three click sources apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
    target.settlementDay = Utils.findRequiredViewAsType(source, R.id.settlement_day, "field 'settlementDay'", TextView.class);
    target.totalIncomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.total_income_recyclerView, "field 'totalIncomeRecyclerView'", RecyclerView.class);
    target.totalIncomeRefresh = Utils.findRequiredViewAsType(source, R.id.total_income_refresh, "field 'totalIncomeRefresh'", BGARefreshLayout.class);
    // The back and billing views are looked up only for their clicks and have no activity field. A
    // missing one still makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.income_back, "method 'onViewClicked'");
    view2131362984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_blling_btn, "method 'onViewClicked'");
    view2131364132 = view;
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
    // Target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalIncomePrice = null;
    target.totalOrderNum = null;
    target.cumulativeBillingCycle = null;
    target.applySettlementBtn = null;
    target.settlementDay = null;
    target.totalIncomeRecyclerView = null;
    target.totalIncomeRefresh = null;

    // Removing the listeners means the views no longer call into the activity after unbinding.
    view2131361947.setOnClickListener(null);
    view2131361947 = null;
    view2131362984.setOnClickListener(null);
    view2131362984 = null;
    view2131364132.setOnClickListener(null);
    view2131364132 = null;

    this.target = null;
  }
}
