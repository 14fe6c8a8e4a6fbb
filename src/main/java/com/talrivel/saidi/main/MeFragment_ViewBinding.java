/*
 * Binds the fragment's layout to the fragment's fields and sends clicks on thirteen views to its
 * single onViewClicked handler. The constructor looks up each required view under the source root
 * and casts those that fill a typed field. It keeps every clickable view in a private field so
 * that unbind can detach its listener. unbind reverses the work: it clears the fragment's fields,
 * removes the listeners, and then drops the target, so any further unbind call fails.
 */
package com.talrivel.saidi.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that it already ran.
   */
  protected T target;

  /**
   * This and the following View fields each hold one view that got a click listener, so unbind can
   * detach it without looking the view up again.
   */
  private View view2131363479;

  private View view2131363487;

  private View view2131363495;

  private View view2131363484;

  private View view2131363488;

  private View view2131363486;

  private View view2131363490;

  private View view2131363493;

  private View view2131363489;

  private View view2131363485;

  private View view2131363480;

  private View view2131363482;

  private View view2131363492;

  /**
   * Must run on the UI thread and before the fragment reads any bound field; source is the root
   * whose subtree holds every id looked up here.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing, so
    // a layout without this view fails at bind time, not later with a null field.
    view = Utils.findRequiredView(source, R.id.me_avator_simg, "field 'meAvatorSimg' and method 'onViewClicked'");
    // castView fails if the found view is not a SimpleDraweeView, which catches a mismatch between
    // the layout and the field type.
    target.meAvatorSimg = Utils.castView(view, R.id.me_avator_simg, "field 'meAvatorSimg'", SimpleDraweeView.class);
    view2131363479 = view;
    // The debouncing listener drops a rapid second click, so a double tap calls onViewClicked
    // once; the fragment tells views apart by the v argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_member, "field 'meMyMember' and method 'onViewClicked'");
    target.meMyMember = Utils.castView(view, R.id.me_my_member, "field 'meMyMember'", TextView.class);
    view2131363487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six views are only assigned to fields and get no listener, so no private reference is
    // kept for them.
    target.meNickName = Utils.findRequiredViewAsType(source, R.id.me_nickName, "field 'meNickName'", TextView.class);
    target.meSignText = Utils.findRequiredViewAsType(source, R.id.me_sign_text, "field 'meSignText'", TextView.class);
    target.messageNumTv = Utils.findRequiredViewAsType(source, R.id.me_message_num_tv, "field 'messageNumTv'", TextView.class);
    target.meSetting = Utils.findRequiredViewAsType(source, R.id.me_my_setting, "field 'meSetting'", TextView.class);
    target.meIsVip = Utils.findRequiredViewAsType(source, R.id.me_is_vip, "field 'meIsVip'", ImageView.class);
    target.hasLiveImage = Utils.findRequiredViewAsType(source, R.id.has_live_image, "field 'hasLiveImage'", ImageView.class);
    // This and the later lookups only wire clicks; the view is kept here but not exposed on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.me_personal_center, "method 'onViewClicked'");
    view2131363495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_course, "method 'onViewClicked'");
    view2131363484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_msg, "method 'onViewClicked'");
    view2131363488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_feedback, "method 'onViewClicked'");
    view2131363486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_question, "method 'onViewClicked'");
    view2131363490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_topic, "method 'onViewClicked'");
    view2131363493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_playHistory, "method 'onViewClicked'");
    view2131363489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_download, "method 'onViewClicked'");
    view2131363485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_check_in, "method 'onViewClicked'");
    view2131363480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_message, "method 'onViewClicked'");
    view2131363482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_my_sub, "method 'onViewClicked'");
    view2131363492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the field clearing use the same reference.
    T target = this.target;
    // A second unbind hits this check, since the last step of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these lets the fragment outlive its view hierarchy without holding the old views.
    target.meAvatorSimg = null;
    target.meMyMember = null;
    target.meNickName = null;
    target.meSignText = null;
    target.messageNumTv = null;
    target.meSetting = null;
    target.meIsVip = null;
    target.hasLiveImage = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep a
    // listener that still points to the fragment.
    view2131363479.setOnClickListener(null);
    view2131363479 = null;
    view2131363487.setOnClickListener(null);
    view2131363487 = null;
    view2131363495.setOnClickListener(null);
    view2131363495 = null;
    view2131363484.setOnClickListener(null);
    view2131363484 = null;
    view2131363488.setOnClickListener(null);
    view2131363488 = null;
    view2131363486.setOnClickListener(null);
    view2131363486 = null;
    view2131363490.setOnClickListener(null);
    view2131363490 = null;
    view2131363493.setOnClickListener(null);
    view2131363493 = null;
    view2131363489.setOnClickListener(null);
    view2131363489 = null;
    view2131363485.setOnClickListener(null);
    view2131363485 = null;
    view2131363480.setOnClickListener(null);
    view2131363480 = null;
    view2131363482.setOnClickListener(null);
    view2131363482 = null;
    view2131363492.setOnClickListener(null);
    view2131363492 = null;

    // Cleared last, so any later unbind call fails at the check above instead of touching views
    // that are already null.
    this.target = null;
  }
}
