/*
 * Binds ForgetPwdFragmentThree's again_login view to its field and sends clicks on it to
 * onViewClicked. unbind clears the field and the listener and then target, so a second call
 * throws.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ForgetPwdFragmentThree_ViewBinding<T extends ForgetPwdFragmentThree> implements Unbinder {
  protected T target;

  private View view2131361885;

  @UiThread
  public ForgetPwdFragmentThree_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the click handler; castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.again_login, "field 'againLogin' and method 'onViewClicked'");
    target.againLogin = Utils.castView(view, R.id.again_login, "field 'againLogin'", TextView.class);
    view2131361885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.againLogin = null;

    // Removing the listener stops it from holding the fragment once unbound.
    view2131361885.setOnClickListener(null);
    view2131361885 = null;

    this.target = null;
  }
}
