/*
 * Binds MyTopicFragment's name and buy labels, empty-state layout, RecyclerView and refresh layout
 * from an inflated layout, and unbind clears them again. The fragment reads these fields in
 * initView and initData, so this constructor has to run before either of them.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;

public class MyTopicFragment_ViewBinding<T extends MyTopicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTopicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.classHotNickName = Utils.findRequiredViewAsType(source, R.id.class_hot_nick_name, "field 'classHotNickName'", TextView.class);
    target.classHotGoBuy = Utils.findRequiredViewAsType(source, R.id.class_hot_go_buy, "field 'classHotGoBuy'", TextView.class);
    target.classHotEmptyLayout = Utils.findRequiredViewAsType(source, R.id.class_hot_empty_layout, "field 'classHotEmptyLayout'", LinearLayout.class);
    target.classHotListView = Utils.findRequiredViewAsType(source, R.id.class_hot_list, "field 'classHotListView'", RecyclerView.class);
    target.classHotRefresh = Utils.findRequiredViewAsType(source, R.id.class_hot_refresh, "field 'classHotRefresh'", BGARefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // unbind may run once: it nulls target, so a second call fails this check with an exception.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classHotNickName = null;
    target.classHotGoBuy = null;
    target.classHotEmptyLayout = null;
    target.classHotListView = null;
    target.classHotRefresh = null;

    this.target = null;
  }
}
