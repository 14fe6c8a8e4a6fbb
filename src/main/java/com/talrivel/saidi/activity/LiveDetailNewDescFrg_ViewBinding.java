/*
 * Connects the views of a LiveDetailNewDescFrg layout to the fragment. The constructor looks up
 * fifteen views by resource id and stores them in the fragment's fields. It then wires six more
 * views to the fragment's single onViewClicked method. unbind undoes both steps, nulling the
 * fragment's fields and detaching the listeners, and it may run only once per binding. Every
 * lookup is required, so the constructor must run against an inflated layout, and both methods are
 * marked for the UI thread.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class LiveDetailNewDescFrg_ViewBinding<T extends LiveDetailNewDescFrg> implements Unbinder {
  /**
   * Stays set from construction until unbind, and unbind checks it for null to detect a second
   * call.
   */
  protected T target;

  /**
   * This and the five fields below hold only the clickable views, which the fragment has no fields
   * for, so that unbind can remove their listeners.
   */
  private View llApplyView;

  private View llConsultView;

  private View rbFeedbackView;

  private View rbShareView;

  private View rbConsultView;

  private View takeCouponView;

  @UiThread
  public LiveDetailNewDescFrg_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is copied into the matching field before
    // the next lookup overwrites it.
    View view;
    // A required lookup throws if source holds no view with the id or the view is not of the given
    // class; the quoted text names the field in that error.
    target.liveDetailTeacherListView = Utils.findRequiredViewAsType(source, R.id.live_detail_teacher_list_view, "field 'liveDetailTeacherListView'", RecyclerView.class);
    target.liveDetailActivityListView = Utils.findRequiredViewAsType(source, R.id.live_detail_activity_list_view, "field 'liveDetailActivityListView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
    target.llBelow = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'llBelow'", LinearLayout.class);
    target.tvApplyPrice = Utils.findRequiredViewAsType(source, R.id.tv_apply_price, "field 'tvApplyPrice'", TextView.class);
    target.tvRMBIcon = Utils.findRequiredViewAsType(source, R.id.tv_RMB_icon, "field 'tvRMBIcon'", TextView.class);
    target.tvApplyNow = Utils.findRequiredViewAsType(source, R.id.tv_apply_now, "field 'tvApplyNow'", TextView.class);
    target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.live_detail_name, "field 'liveDetailName'", TextView.class);
    target.liveDetailTeachers = Utils.findRequiredViewAsType(source, R.id.live_detail_teachers, "field 'liveDetailTeachers'", TextView.class);
    target.validType1Tv = Utils.findRequiredViewAsType(source, R.id.validType1Tv, "field 'validType1Tv'", TextView.class);
    target.validType2Tv = Utils.findRequiredViewAsType(source, R.id.validType2Tv, "field 'validType2Tv'", TextView.class);
    target.liveDetailUpdateTo = Utils.findRequiredViewAsType(source, R.id.live_detail_update_to, "field 'liveDetailUpdateTo'", TextView.class);
    target.liveAllStudyNum = Utils.findRequiredViewAsType(source, R.id.live_all_study_num, "field 'liveAllStudyNum'", TextView.class);
    target.liveDetailService = Utils.findRequiredViewAsType(source, R.id.live_detail_service, "field 'liveDetailService'", TextView.class);
    target.liveDetailContent = Utils.findRequiredViewAsType(source, R.id.live_detail_content, "field 'liveDetailContent'", TextView.class);
    // All six clickable views call the same onViewClicked, so the fragment has to branch on the id
    // of the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onViewClicked'");
    llApplyView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been released
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onViewClicked'");
    llConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    rbFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    rbShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    rbConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_coupon, "method 'onViewClicked'");
    takeCouponView = view;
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
    // A second unbind fails here instead of running into the fields that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveDetailTeacherListView = null;
    target.liveDetailActivityListView = null;
    target.llTop = null;
    target.llBelow = null;
    target.tvApplyPrice = null;
    target.tvRMBIcon = null;
    target.tvApplyNow = null;
    target.liveDetailName = null;
    target.liveDetailTeachers = null;
    target.validType1Tv = null;
    target.validType2Tv = null;
    target.liveDetailUpdateTo = null;
    target.liveAllStudyNum = null;
    target.liveDetailService = null;
    target.liveDetailContent = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, from views that
    // may outlive it.
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    llConsultView.setOnClickListener(null);
    llConsultView = null;
    rbFeedbackView.setOnClickListener(null);
    rbFeedbackView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    rbConsultView.setOnClickListener(null);
    rbConsultView = null;
    takeCouponView.setOnClickListener(null);
    takeCouponView = null;

    // Clearing the field is what makes the check at the top reject any later unbind.
    this.target = null;
  }
}
