/*
 * Binds InformationListActivity's back button, title and filter menu from the source view and
 * clears them in unbind. Each lookup is required, so a missing id or wrong view type fails at bind
 * time. unbind can run once; a second call throws because target is already null.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;
import com.talrivel.saidi.widget.InformationFilterDropMenu;

public class InformationListActivity_ViewBinding<T extends InformationListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InformationListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.information_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'title'", TextView.class);
    // Only the menu is bound here; the activity takes its refresh layout and list from it.
    target.filterMenu = Utils.findRequiredViewAsType(source, R.id.information_filter_drop_menu, "field 'filterMenu'", InformationFilterDropMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.title = null;
    target.filterMenu = null;

    this.target = null;
  }
}
