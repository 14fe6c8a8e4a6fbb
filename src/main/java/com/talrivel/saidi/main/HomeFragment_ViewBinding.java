/*
 * Binds a HomeFragment's views and click handlers with ButterKnife. The constructor looks up each
 * view by id in the given root view and stores nine of them in the fragment's fields. It also
 * hooks five clickable views to the fragment's single onViewClicked method. Those five views are
 * kept in this object's own fields so that unbind can detach their listeners. Build it once the
 * root view exists, and call unbind only once; a second call throws.
 */
package com.talrivel.saidi.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the dailyHome view so unbind can remove its listener. Each of the next four view fields
   * does the same for one clickable view, in the order the views are bound.
   */
  private View view2131362500;

  private View view2131362507;

  private View view2131362514;

  private View view2131362521;

  private View view2131362528;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the message names the field. A layout change therefore fails here rather than later with
    // a null.
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.messageHomeNum = Utils.findRequiredViewAsType(source, R.id.messageHomeNum, "field 'messageHomeNum'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rec_type, "field 'rvType'", RecyclerView.class);
    target.homeRefresh = Utils.findRequiredViewAsType(source, R.id.homeRefresh, "field 'homeRefresh'", SwipeRefreshLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", Banner.class);
    target.homeHistory = Utils.findRequiredViewAsType(source, R.id.homeHistory, "field 'homeHistory'", LinearLayout.class);
    target.homeHistoryImage = Utils.findRequiredViewAsType(source, R.id.homeHistoryImage, "field 'homeHistoryImage'", ImageView.class);
    target.homeHistoryTitle = Utils.findRequiredViewAsType(source, R.id.homeHistoryTitle, "field 'homeHistoryTitle'", TextView.class);
    target.homeHistorySubtitle = Utils.findRequiredViewAsType(source, R.id.homeHistorySubtitle, "field 'homeHistorySubtitle'", TextView.class);
    // All five clickable views call the same onViewClicked, so the fragment must tell them apart
    // by the view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.dailyHome, "method 'onViewClicked'");
    view2131362500 = view;
    // The debouncing listener ignores further clicks on any debounced view until a posted
    // re-enable runs on the main thread. A fast double tap therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageHome, "method 'onViewClicked'");
    view2131362507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchHome, "method 'onViewClicked'");
    view2131362514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeHistoryClose, "method 'onViewClicked'");
    view2131362521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeHistoryToStudy, "method 'onViewClicked'");
    view2131362528 = view;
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
    // After the first unbind the target field is null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeRv = null;
    target.messageHomeNum = null;
    target.rvType = null;
    target.homeRefresh = null;
    target.homeBanner = null;
    target.homeHistory = null;
    target.homeHistoryImage = null;
    target.homeHistoryTitle = null;
    target.homeHistorySubtitle = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener keeps the fragment reachable from the view.
    view2131362500.setOnClickListener(null);
    view2131362500 = null;
    view2131362507.setOnClickListener(null);
    view2131362507 = null;
    view2131362514.setOnClickListener(null);
    view2131362514 = null;
    view2131362521.setOnClickListener(null);
    view2131362521 = null;
    view2131362528.setOnClickListener(null);
    view2131362528 = null;

    this.target = null;
  }
}
