/*
 * Looks up the web container and title views of a WebBrowserActivity into its fields and throws if
 * either view is missing. Unbind clears them again and can be run only once.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class WebBrowserActivity_ViewBinding<T extends WebBrowserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebBrowserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.h5RootView = Utils.findRequiredViewAsType(source, R.id.web_root_view, "field 'h5RootView'", FrameLayout.class);
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call throws here because target is set to null last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.h5RootView = null;
    target.webTitle = null;

    this.target = null;
  }
}
