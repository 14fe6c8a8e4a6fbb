/*
 * Binds MyQuestionFreeFragment's RecyclerView and refresh layout from an inflated layout, and
 * unbind clears them again.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;

public class MyQuestionFreeFragment_ViewBinding<T extends MyQuestionFreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyQuestionFreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_question_recyclerView, "field 'myQuestionRecyclerView'", RecyclerView.class);
    target.myQuestionRefresh = Utils.findRequiredViewAsType(source, R.id.my_question_refresh, "field 'myQuestionRefresh'", BGARefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind call throws, because the first call nulls target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myQuestionRecyclerView = null;
    target.myQuestionRefresh = null;

    this.target = null;
  }
}
