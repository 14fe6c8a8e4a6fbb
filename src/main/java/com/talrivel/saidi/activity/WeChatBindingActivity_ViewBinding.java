/*
 * Binds the four WeChatBindingActivity views and sends taps on the confirm and back views to its
 * onViewClicked, passing the tapped view. Unbind clears the fields and both listeners and can be
 * called only once.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class WeChatBindingActivity_ViewBinding<T extends WeChatBindingActivity> implements Unbinder {
  protected T target;

  /**
   * Both click views are kept only so unbind can detach their listeners; neither one is a field of
   * the activity.
   */
  private View view2131361992;

  private View view2131361990;

  @UiThread
  public WeChatBindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.accountTypeName = Utils.findRequiredViewAsType(source, R.id.accountType_name, "field 'accountTypeName'", TextView.class);
    target.bindingTitle = Utils.findRequiredViewAsType(source, R.id.binding_title, "field 'bindingTitle'", TextView.class);
    target.bindingOtherNum = Utils.findRequiredViewAsType(source, R.id.binding_other_num, "field 'bindingOtherNum'", EditText.class);
    target.bindingMobileNum = Utils.findRequiredViewAsType(source, R.id.binding_mobile_num, "field 'bindingMobileNum'", EditText.class);
    // If the confirm or back view is missing, the lookup throws with the method name in its
    // message.
    view = Utils.findRequiredView(source, R.id.binding_ok, "method 'onViewClicked'");
    view2131361992 = view;
    // The debouncing listener ignores a tap that arrives immediately after another, so a quick
    // second tap on confirm does not run onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_back, "method 'onViewClicked'");
    view2131361990 = view;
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
    // Target is set to null last, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountTypeName = null;
    target.bindingTitle = null;
    target.bindingOtherNum = null;
    target.bindingMobileNum = null;

    view2131361992.setOnClickListener(null);
    view2131361992 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;

    this.target = null;
  }
}
