/*
 * Wires the live-course detail screen's views into fields of ClassroomLiveDetailActivity and sends
 * clicks on seven views to its onViewClicked. Views without a handler are found and cast in one
 * call. back and tvJoinBtn are both stored on the activity and clickable, while the five views
 * from class_unbuy_consult to class_buy_share only get listeners and are kept just in private
 * fields here. unbind clears the 18 activity fields, removes all seven listeners and nulls target,
 * so calling it again throws.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saidi.R;

public class ClassroomLiveDetailActivity_ViewBinding<T extends ClassroomLiveDetailActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind.
   */
  protected T target;

  /**
   * The seven private view fields exist only so unbind can reach each clicked view and remove its
   * listener.
   */
  private View view2131361977;

  private View view2131364499;

  private View view2131362171;

  private View view2131362150;

  private View view2131362133;

  private View view2131362148;

  private View view2131362136;

  /**
   * Must run on the UI thread; source must contain every id below with the declared widget type,
   * or the lookup fails with a message naming the field.
   */
  @UiThread
  public ClassroomLiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleHead'", TextView.class);
    target.classroomAppBarLayout = Utils.findRequiredViewAsType(source, R.id.classroom_appBarLayout, "field 'classroomAppBarLayout'", AppBarLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'tvStudentCount'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.titleCourseName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleCourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // The back field is a Toolbar, so the whole toolbar view receives clicks, and the layout must
    // declare that id as a Toolbar.
    target.back = Utils.castView(view, R.id.back, "field 'back'", Toolbar.class);
    view2131361977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, which has to branch on the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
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
    target.classRMBTv = Utils.findRequiredViewAsType(source, R.id.class_RMB_tv, "field 'classRMBTv'", TextView.class);
    target.classPriceTv = Utils.findRequiredViewAsType(source, R.id.class_price_tv, "field 'classPriceTv'", TextView.class);
    target.classBuyNowTv = Utils.findRequiredViewAsType(source, R.id.class_buy_now_tv, "field 'classBuyNowTv'", TextView.class);
    target.classUnbuyLayout = Utils.findRequiredViewAsType(source, R.id.class_unbuy_layout, "field 'classUnbuyLayout'", LinearLayout.class);
    // classBuyLayout is typed as a RadioGroup, unlike the LinearLayout used for classUnbuyLayout;
    // changing either layout's widget type needs a matching field change.
    target.classBuyLayout = Utils.findRequiredViewAsType(source, R.id.class_buy_layout, "field 'classBuyLayout'", RadioGroup.class);
    // This view and the four after it have no field on the activity; the local variable is saved
    // into a private field before the next lookup reuses it.
    view = Utils.findRequiredView(source, R.id.class_unbuy_consult, "method 'onViewClicked'");
    view2131362171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_go_buy_layout, "method 'onViewClicked'");
    view2131362150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_buy_consult, "method 'onViewClicked'");
    view2131362133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_feedback, "method 'onViewClicked'");
    view2131362148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_buy_share, "method 'onViewClicked'");
    view2131362136 = view;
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
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the activity from holding views after unbinding.
    target.titleHead = null;
    target.classroomAppBarLayout = null;
    target.titleName = null;
    target.tvTeacher = null;
    target.tvStudentCount = null;
    target.tvBuyCount = null;
    target.titleCourseName = null;
    target.back = null;
    target.tvLiveTime = null;
    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.tvJoinBtn = null;
    target.liveDetailImage = null;
    target.classRMBTv = null;
    target.classPriceTv = null;
    target.classBuyNowTv = null;
    target.classUnbuyLayout = null;
    target.classBuyLayout = null;

    // Each anonymous listener captured target, so removing the listeners cuts the path from the
    // views back to the activity.
    view2131361977.setOnClickListener(null);
    view2131361977 = null;
    view2131364499.setOnClickListener(null);
    view2131364499 = null;
    view2131362171.setOnClickListener(null);
    view2131362171 = null;
    view2131362150.setOnClickListener(null);
    view2131362150 = null;
    view2131362133.setOnClickListener(null);
    view2131362133 = null;
    view2131362148.setOnClickListener(null);
    view2131362148 = null;
    view2131362136.setOnClickListener(null);
    view2131362136 = null;

    // Marks the binding as cleared for the check at the top.
    this.target = null;
  }
}
