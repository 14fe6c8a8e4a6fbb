/*
 * Fills ForgetPwdFragmentOne's two input fields and two button fields from source, and sends
 * clicks on both buttons to its single onViewClicked. The constructor keeps the two clickable
 * views in private fields so that unbind can remove their listeners. unbind then nulls every field
 * and target, so any later call throws.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ForgetPwdFragmentOne_ViewBinding<T extends ForgetPwdFragmentOne> implements Unbinder {
  protected T target;

  private View view2131362734;

  private View view2131362773;

  @UiThread
  public ForgetPwdFragmentOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two EditText fields are bound by type only and get no listener.
    target.findAccountEdt = Utils.findRequiredViewAsType(source, R.id.find_account_edt, "field 'findAccountEdt'", EditText.class);
    target.findVerificationCodeEdt = Utils.findRequiredViewAsType(source, R.id.find_verification_code_edt, "field 'findVerificationCodeEdt'", EditText.class);
    // The code button serves both as a field and as a click source, so one lookup feeds both;
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.forget_pwd_fragment_getVerfication, "field 'forgetPwdFragmentGetVerfication' and method 'onViewClicked'");
    target.forgetPwdFragmentGetVerfication = Utils.castView(view, R.id.forget_pwd_fragment_getVerfication, "field 'forgetPwdFragmentGetVerfication'", TextView.class);
    view2131362773 = view;
    // Debounced so a quick double tap sends one request; the view is passed along so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Next uses the same onViewClicked as the code button; the fragment tells the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.find_next, "field 'findNext' and method 'onViewClicked'");
    target.findNext = Utils.castView(view, R.id.find_next, "field 'findNext'", TextView.class);
    view2131362734 = view;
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
    // A null target means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.findAccountEdt = null;
    target.findVerificationCodeEdt = null;
    target.forgetPwdFragmentGetVerfication = null;
    target.findNext = null;

    // Removing both listeners releases the anonymous classes that hold target.
    view2131362773.setOnClickListener(null);
    view2131362773 = null;
    view2131362734.setOnClickListener(null);
    view2131362734 = null;

    this.target = null;
  }
}
