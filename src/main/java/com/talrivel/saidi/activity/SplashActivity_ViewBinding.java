/*
 * Connects SplashActivity's welcomeListView and splashImage fields to the views with matching ids
 * in the source view, and clears them again in unbind. Each required lookup throws when its view
 * is missing or of another type, so the layout must contain both ids.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.welcomeListView = Utils.findRequiredViewAsType(source, R.id.welcomeListView, "field 'welcomeListView'", RecyclerView.class);
    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splashImage, "field 'splashImage'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.welcomeListView = null;
    target.splashImage = null;

    this.target = null;
  }
}
