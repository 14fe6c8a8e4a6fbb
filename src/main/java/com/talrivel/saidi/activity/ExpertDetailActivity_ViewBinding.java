/*
 * Connects ExpertDetailActivity's annotated fields to views found under a given root, and routes
 * clicks on the back button and the subscribe label to onViewClicked. unbind clears those fields
 * and listeners again.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;

public class ExpertDetailActivity_ViewBinding<T extends ExpertDetailActivity> implements Unbinder {
  protected T target;

  private View registerTitleBackView;

  private View tvStarStatusView;

  /**
   * Each required lookup throws if the id is missing from the root or has the wrong view type, so
   * a layout mismatch fails here and not at first use.
   */
  @UiThread
  public ExpertDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    registerTitleBackView = view;
    // The debouncing listener ignores a click that arrives before its reset has run, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.expertDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.expert_detail_recyclerView, "field 'expertDetailRecyclerView'", RecyclerView.class);
    target.expertDetailAvatar = Utils.findRequiredViewAsType(source, R.id.expert_detail_avatar, "field 'expertDetailAvatar'", SimpleDraweeView.class);
    target.expertDetailRefresh = Utils.findRequiredViewAsType(source, R.id.expert_detail_refresh, "field 'expertDetailRefresh'", BGARefreshLayout.class);
    target.tvStartSub = Utils.findRequiredViewAsType(source, R.id.tv_star_sub, "field 'tvStartSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_star_status, "field 'tvStarStatus' and method 'onViewClicked'");
    target.tvStarStatus = Utils.castView(view, R.id.tv_star_status, "field 'tvStarStatus'", TextView.class);
    tvStarStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.expertDetailTeacherName = Utils.findRequiredViewAsType(source, R.id.expert_detail_teacherName, "field 'expertDetailTeacherName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerTitleBack = null;
    target.expertDetailRecyclerView = null;
    target.expertDetailAvatar = null;
    target.expertDetailRefresh = null;
    target.tvStartSub = null;
    target.tvStarStatus = null;
    target.expertDetailTeacherName = null;

    // The anonymous listeners hold the activity, so removing them from the views drops those
    // references.
    registerTitleBackView.setOnClickListener(null);
    registerTitleBackView = null;
    tvStarStatusView.setOnClickListener(null);
    tvStarStatusView = null;

    this.target = null;
  }
}
