/*
 * Binds DownloadingActivity's views for ButterKnife. The constructor looks up each view by id in
 * source, stores it in the activity's package-visible fields, and attaches debouncing click
 * listeners to the edit, select-all, delete and back controls. All four listeners forward to
 * onViewClicked, which switches on the view id. unbind reverses this by nulling the fields,
 * detaching every listener and dropping the target, so a second call throws.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class DownloadingActivity_ViewBinding<T extends DownloadingActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are held only so unbind can detach their click listeners.
   */
  private View view2131362429;

  private View view2131363565;

  private View view2131362423;

  private View view2131362427;

  @UiThread
  public DownloadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another type. The
    // quoted text names the field in that error.
    target.downloadingRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'downloadingRecyclerView'", RecyclerView.class);
    target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downloading_edit_btn, "field 'downloadingEditBtn' and method 'onViewClicked'");
    target.downloadingEditBtn = Utils.castView(view, R.id.downloading_edit_btn, "field 'downloadingEditBtn'", TextView.class);
    view2131362429 = view;
    // A DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_all_ckb, "field 'downloadingAllCkb' and method 'onViewClicked'");
    target.downloadingAllCkb = Utils.castView(view, R.id.downloading_all_ckb, "field 'downloadingAllCkb'", CheckBox.class);
    view2131362423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_del, "field 'downloadingDel' and method 'onViewClicked'");
    target.downloadingDel = Utils.castView(view, R.id.downloading_del, "field 'downloadingDel'", Button.class);
    view2131362427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets a listener but no field, since the activity never reads it.
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
    view2131363565 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadingRecyclerView = null;
    target.cachingSpace = null;
    target.usableSpace = null;
    target.downloadingEditBtn = null;
    target.downloadingAllCkb = null;
    target.downloadingDel = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbind.
    view2131362429.setOnClickListener(null);
    view2131362429 = null;
    view2131362423.setOnClickListener(null);
    view2131362423 = null;
    view2131362427.setOnClickListener(null);
    view2131362427 = null;
    view2131363565.setOnClickListener(null);
    view2131363565 = null;

    this.target = null;
  }
}
