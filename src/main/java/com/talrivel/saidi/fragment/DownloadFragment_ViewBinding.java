/*
 * Fills DownloadFragment's four view fields from source, forwards clicks on my_downloading to its
 * onViewClicked, and nulls everything again in unbind. my_downloading is the only view that gets a
 * listener, so it is the only one kept in a private field for later removal.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class DownloadFragment_ViewBinding<T extends DownloadFragment> implements Unbinder {
  protected T target;

  private View view2131363566;

  @UiThread
  public DownloadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler; the description names both so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.my_downloading, "field 'myDownloading' and method 'onViewClicked'");
    // castView throws if the view with this id is not a LinearLayout.
    target.myDownloading = Utils.castView(view, R.id.my_downloading, "field 'myDownloading'", LinearLayout.class);
    view2131363566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.downloadingNum = Utils.findRequiredViewAsType(source, R.id.downloading_num, "field 'downloadingNum'", TextView.class);
    target.downloadView = Utils.findRequiredView(source, R.id.download_view, "field 'downloadView'");
    target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the fragment's view fields are null, so initList must not run until the views
    // are bound again.
    target.myDownloading = null;
    target.downloadingNum = null;
    target.downloadView = null;
    target.downloadedRecyclerView = null;

    // Removing the listener stops it from holding the fragment after unbind.
    view2131363566.setOnClickListener(null);
    view2131363566 = null;

    this.target = null;
  }
}
