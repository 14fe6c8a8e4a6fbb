/*
 * Binds myCouponBack, couponTablayout and couponViewpager into CouponActivity. Clicks on the back
 * icon and on the take-coupon view go to onViewClicked with the clicked view, each through a
 * DebouncingOnClickListener. unbind nulls the fields, removes both listeners and then drops the
 * target.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  private View myCouponBackView;

  private View myTakeCouponView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once, cast into its field and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "field 'myCouponBack' and method 'onViewClicked'");
    target.myCouponBack = Utils.castView(view, R.id.my_coupon_back, "field 'myCouponBack'", ImageView.class);
    myCouponBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponTablayout = Utils.findRequiredViewAsType(source, R.id.coupon_tablayout, "field 'couponTablayout'", SlidingTabLayout.class);
    target.couponViewpager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'couponViewpager'", ViewPager.class);
    // The take-coupon view has no field in the activity; only its click is bound, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.my_take_coupon, "method 'onViewClicked'");
    myTakeCouponView = view;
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
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myCouponBack = null;
    target.couponTablayout = null;
    target.couponViewpager = null;

    myCouponBackView.setOnClickListener(null);
    myCouponBackView = null;
    myTakeCouponView.setOnClickListener(null);
    myTakeCouponView = null;

    this.target = null;
  }
}
