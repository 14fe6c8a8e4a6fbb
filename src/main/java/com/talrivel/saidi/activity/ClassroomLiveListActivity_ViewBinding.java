/*
 * Looks up the filter menu into listFilterMenu and sends clicks on the back button to
 * onViewClicked through a DebouncingOnClickListener; unbind undoes both.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;
import com.talrivel.saidi.widget.LiveListFilterDropMenu;

public class ClassroomLiveListActivity_ViewBinding<T extends ClassroomLiveListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View liveClassroomBackView;

  @UiThread
  public ClassroomLiveListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a LiveListFilterDropMenu, so the layout must contain
    // it.
    target.listFilterMenu = Utils.findRequiredViewAsType(source, R.id.list_filter_menu, "field 'listFilterMenu'", LiveListFilterDropMenu.class);
    view = Utils.findRequiredView(source, R.id.live_classroom_back, "method 'onViewClicked'");
    liveClassroomBackView = view;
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
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listFilterMenu = null;

    liveClassroomBackView.setOnClickListener(null);
    liveClassroomBackView = null;

    this.target = null;
  }
}
