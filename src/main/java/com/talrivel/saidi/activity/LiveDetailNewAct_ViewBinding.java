/*
 * Binds ten view fields of LiveDetailNewAct to views in its layout: six text views, a
 * SlidingTabLayout, a ViewPager, an ImageView and a Fresco SimpleDraweeView. Clicks on the join
 * and back views go to onViewClicked with the tapped view. The join view is stored on the target
 * and here, and the back view only here, to receive its listener. unbind clears every field,
 * detaches both listeners and then clears the target, so a second call throws.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;

public class LiveDetailNewAct_ViewBinding<T extends LiveDetailNewAct> implements Unbinder {
  protected T target;

  private View view2131364499;

  private View view2131361977;

  @UiThread
  public LiveDetailNewAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field and id names differ here: titleHead is bound from R.id.title and titleName from
    // R.id.tv_title.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleHead'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    // The tab layout and pager fields carry course names but are bound from the live_detail ids.
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    // tvJoinBtn is both a bound field and a click source, so its lookup message names both.
    view = Utils.findRequiredView(source, R.id.tv_joinBtn, "field 'tvJoinBtn' and method 'onViewClicked'");
    target.tvJoinBtn = Utils.castView(view, R.id.tv_joinBtn, "field 'tvJoinBtn'", TextView.class);
    view2131364499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
    // back is looked up only to attach a listener; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131361977 = view;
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
    // A binding can be unbound once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleHead = null;
    target.titleName = null;
    target.tvTeacher = null;
    target.tvBuyCount = null;
    target.tvLiveTime = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.ivHead = null;
    target.tvJoinBtn = null;
    target.liveDetailImage = null;

    // Detaches the join and back listeners so those views no longer reference the target.
    view2131364499.setOnClickListener(null);
    view2131364499 = null;
    view2131361977.setOnClickListener(null);
    view2131361977 = null;

    this.target = null;
  }
}
