/*
 * Finds views in the fragment's layout and assigns them to fields of a
 * CourseDetailFeedbackFragment target. It also routes clicks from eight views to the target's
 * onViewClicked. Each clickable view is kept in its own field so unbind can remove its listener.
 * The constructor must run once with the inflated layout, and unbind may run only once afterwards.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;

public class CourseDetailFeedbackFragment_ViewBinding<T extends CourseDetailFeedbackFragment> implements Unbinder {
  protected T target;

  private View view2131362263;

  private View view2131362264;

  private View view2131362279;

  private View view2131362277;

  private View view2131362258;

  private View view2131363892;

  private View view2131363889;

  private View view2131363899;

  @UiThread
  public CourseDetailFeedbackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception that names the field if the view is absent or of
    // a different type.
    target.allFeedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_feedback_recyclerView, "field 'allFeedbackRecyclerView'", RecyclerView.class);
    target.courseDeailFeedbackRefresh = Utils.findRequiredViewAsType(source, R.id.course_deail_feedback_refresh, "field 'courseDeailFeedbackRefresh'", BGARefreshLayout.class);
    // The view is found once and used for both the field and the click listener. It is kept in
    // view2131362263 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    view2131362263 = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    view2131362264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    view2131362279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound to fields only and get no listener.
    target.llBelow = Utils.findRequiredViewAsType(source, R.id.include_ll_below, "field 'llBelow'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'radioGroup'", RadioGroup.class);
    // From here on, the five views get only a click listener and no field on the target. Their
    // local view fields are the only reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
    view2131362277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    view2131362258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view2131363892 = view;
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
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    view2131363899 = view;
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
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment no longer holds views from the detached layout.
    target.allFeedbackRecyclerView = null;
    target.courseDeailFeedbackRefresh = null;
    target.courseDetailDirectoryDownloadRbt = null;
    target.courseDetailDirectoryFeedbackRbt = null;
    target.courseDetailDirectoryShareRbt = null;
    target.llBelow = null;
    target.radioGroup = null;

    // Removing each listener drops the views' reference to the target through the anonymous
    // listener.
    view2131362263.setOnClickListener(null);
    view2131362263 = null;
    view2131362264.setOnClickListener(null);
    view2131362264 = null;
    view2131362279.setOnClickListener(null);
    view2131362279 = null;
    view2131362277.setOnClickListener(null);
    view2131362277 = null;
    view2131362258.setOnClickListener(null);
    view2131362258 = null;
    view2131363892.setOnClickListener(null);
    view2131363892 = null;
    view2131363889.setOnClickListener(null);
    view2131363889 = null;
    view2131363899.setOnClickListener(null);
    view2131363899 = null;

    // The target is cleared last, and the null check above relies on this to detect an earlier
    // unbind.
    this.target = null;
  }
}
