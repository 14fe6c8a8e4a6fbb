/*
 * Binds ProtocolActivity's content and title TextViews to views in a root view, and forwards
 * clicks on the back button to onViewClicked(), which takes no view argument. unbind clears the
 * fields and the listener and throws if called a second time.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Back button kept so that unbind can remove its click listener.
   */
  private View view2131363790;

  @UiThread
  public ProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.protrocolContent = Utils.findRequiredViewAsType(source, R.id.protrocol_content, "field 'protrocolContent'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.protocol_back, "method 'onViewClicked'");
    view2131363790 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references.
    target.protrocolContent = null;
    target.titleTv = null;

    view2131363790.setOnClickListener(null);
    view2131363790 = null;

    this.target = null;
  }
}
