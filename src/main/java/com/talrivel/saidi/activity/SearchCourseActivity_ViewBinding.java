/*
 * Binds the search screen's views into SearchCourseActivity fields and routes two button clicks to
 * its onViewClicked handler. The constructor finds each view by id in the source view, failing if
 * it is absent or of the wrong type, and keeps the two clickable views so their listeners can be
 * removed later. unbind clears the fields and listeners and may run only once.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchCourseActivity_ViewBinding<T extends SearchCourseActivity> implements Unbinder {
  protected T target;

  private View searchCancelView;

  private View clearSearchHistoryView;

  @UiThread
  public SearchCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'searchFlowlayout'", TagFlowLayout.class);
    target.searchHistoryRl = Utils.findRequiredViewAsType(source, R.id.search_history_rl, "field 'searchHistoryRl'", RelativeLayout.class);
    View view;
    // The search/cancel view is both a field and a click source, so it is found first and then
    // cast, keeping the view for unbinding.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick, so
    // one double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // The clear-history view gets only a click listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.clear_search_history, "method 'onViewClicked'");
    clearSearchHistoryView = view;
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
    // target is set to null at the end, so a second call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchRecyclerView = null;
    target.searchFlowlayout = null;
    target.searchHistoryRl = null;
    target.searchCancel = null;
    target.searchEdit = null;

    // Removing the listeners drops the anonymous classes that hold target, so the activity is no
    // longer reachable through these views.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    clearSearchHistoryView.setOnClickListener(null);
    clearSearchHistoryView = null;

    this.target = null;
  }
}
