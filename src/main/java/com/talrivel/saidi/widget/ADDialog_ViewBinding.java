/*
 * Binds ADDialog's views in the ButterKnife pattern. The constructor finds the required ADImage
 * view and casts it into the target's field. It routes clicks on both ADImage and ADClose to
 * target.onViewClicked through debouncing listeners. unbind clears the field and both listeners
 * and may run once.
 */
package com.talrivel.saidi.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ADDialog_ViewBinding<T extends ADDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on ADImage.
   */
  private View view2131361793;

  /**
   * Kept so unbind can remove the click listener set on ADClose.
   */
  private View view2131361792;

  @UiThread
  public ADDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ADImage, "field 'ADImage' and method 'onViewClicked'");
    target.ADImage = Utils.castView(view, R.id.ADImage, "field 'ADImage'", ImageView.class);
    view2131361793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ADClose, "method 'onViewClicked'");
    view2131361792 = view;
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
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ADImage = null;

    view2131361793.setOnClickListener(null);
    view2131361793 = null;
    view2131361792.setOnClickListener(null);
    view2131361792 = null;

    this.target = null;
  }
}
