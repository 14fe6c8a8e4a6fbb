/*
 * Connects PromotionCenterActivity's annotated fields and click handler to views inside a given
 * root view, and undoes that in unbind. The constructor looks up each required view and stores it
 * in the matching activity field. For the five clickable views it also keeps a private reference
 * and installs a listener that forwards to onViewClicked(View). unbind may run only once; it
 * clears every field and listener the constructor set.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;

public class PromotionCenterActivity_ViewBinding<T extends PromotionCenterActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Each private view field keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131364429;

  private View view2131364050;

  private View view2131363009;

  private View view2131363748;

  private View view2131363755;

  @UiThread
  public PromotionCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the ID is absent or the view has another
    // type, so the layout and the fields must match.
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalIncome'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    target.clientNum = Utils.findRequiredViewAsType(source, R.id.client_num, "field 'clientNum'", TextView.class);
    target.popularizeOrder = Utils.findRequiredViewAsType(source, R.id.popularize_order, "field 'popularizeOrder'", TextView.class);
    target.popularizeUser = Utils.findRequiredViewAsType(source, R.id.popularize_user, "field 'popularizeUser'", TextView.class);
    target.popularizeRecyclerView = Utils.findRequiredViewAsType(source, R.id.popularize_recyclerView, "field 'popularizeRecyclerView'", RecyclerView.class);
    target.popularizeRefresh = Utils.findRequiredViewAsType(source, R.id.popularize_refresh, "field 'popularizeRefresh'", BGARefreshLayout.class);
    // The invite button is both a bound field and a click source, so one lookup serves both:
    // findRequiredView finds it and castView checks its type.
    view = Utils.findRequiredView(source, R.id.invite_friends_btn, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = Utils.castView(view, R.id.invite_friends_btn, "field 'inviteBtn'", LinearLayout.class);
    view2131363009 = view;
    // DebouncingOnClickListener drops a click that comes right after another, then passes the view
    // to onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_tv, "field 'rule_tv' and method 'onViewClicked'");
    target.rule_tv = Utils.castView(view, R.id.rule_tv, "field 'rule_tv'", TextView.class);
    view2131364050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, income and sub-promoter buttons only get click handlers, with no activity field.
    view = Utils.findRequiredView(source, R.id.popularize_back, "method 'onViewClicked'");
    view2131363748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_income_btn, "method 'onViewClicked'");
    view2131364429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popularize_user_btn, "method 'onViewClicked'");
    view2131363755 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references.
    target.totalIncome = null;
    target.redPoint = null;
    target.clientNum = null;
    target.popularizeOrder = null;
    target.popularizeUser = null;
    target.popularizeRecyclerView = null;
    target.popularizeRefresh = null;
    target.inviteBtn = null;
    target.rule_tv = null;

    // Listeners are removed before the references are dropped, because afterwards the views can no
    // longer be reached from here.
    view2131363009.setOnClickListener(null);
    view2131363009 = null;
    view2131364050.setOnClickListener(null);
    view2131364050 = null;
    view2131363748.setOnClickListener(null);
    view2131363748 = null;
    view2131364429.setOnClickListener(null);
    view2131364429 = null;
    view2131363755.setOnClickListener(null);
    view2131363755 = null;

    this.target = null;
  }
}
