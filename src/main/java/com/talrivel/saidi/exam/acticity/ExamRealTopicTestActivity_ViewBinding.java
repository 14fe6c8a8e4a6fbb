/*
 * Connects the views of ExamRealTopicTestActivity's layout to its fields and routes clicks from
 * four views to its single onViewClicked(View), which must tell them apart by view id. The
 * constructor must run on the UI thread after the layout under source is inflated. Every lookup is
 * required, so a missing id or a view of the wrong class throws at once and names the field. Each
 * clickable view is kept in a private field so unbind can detach its listener; unbind may run only
 * once, and afterwards the activity's view fields are null.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saidi.R;

public class ExamRealTopicTestActivity_ViewBinding<T extends ExamRealTopicTestActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131363922;

  private View view2131363918;

  private View view2131363925;

  private View view2131363906;

  @UiThread
  public ExamRealTopicTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for each clickable view while it is found, stored and given its listener.
    View view;
    target.realClassificationText = Utils.findRequiredViewAsType(source, R.id.real_classification_text, "field 'realClassificationText'", TextView.class);
    target.realClassificationImage = Utils.findRequiredViewAsType(source, R.id.real_classification_image, "field 'realClassificationImage'", ImageView.class);
    target.realSortText = Utils.findRequiredViewAsType(source, R.id.real_sort_text, "field 'realSortText'", TextView.class);
    target.realSortImage = Utils.findRequiredViewAsType(source, R.id.real_sort_image, "field 'realSortImage'", ImageView.class);
    target.realFilterText = Utils.findRequiredViewAsType(source, R.id.real_filter_text, "field 'realFilterText'", TextView.class);
    target.realFilterImage = Utils.findRequiredViewAsType(source, R.id.real_filter_image, "field 'realFilterImage'", ImageView.class);
    target.realTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.real_topic_recyclerView, "field 'realTopicRecyclerView'", RecyclerView.class);
    target.examListRefresh = Utils.findRequiredViewAsType(source, R.id.exam_list_refresh, "field 'examListRefresh'", BGARefreshLayout.class);
    target.realExamTitleBottomLine = Utils.findRequiredView(source, R.id.real_exam_title_bottom_line, "field 'realExamTitleBottomLine'");
    // realSortLayout is both a bound field and a click source, so it is found once as a plain
    // View, cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.real_sort_layout, "field 'realSortLayout' and method 'onViewClicked'");
    target.realSortLayout = Utils.castView(view, R.id.real_sort_layout, "field 'realSortLayout'", LinearLayout.class);
    view2131363922 = view;
    // DebouncingOnClickListener lets one click through and drops further clicks on bound views
    // until the next frame, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_filter_layout, "field 'realFilterLayout' and method 'onViewClicked'");
    target.realFilterLayout = Utils.castView(view, R.id.real_filter_layout, "field 'realFilterLayout'", LinearLayout.class);
    view2131363918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and classification views have no field; they are looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.real_topic_back, "method 'onViewClicked'");
    view2131363925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_classification_layout, "method 'onViewClicked'");
    view2131363906 = view;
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
    // A second call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realClassificationText = null;
    target.realClassificationImage = null;
    target.realSortText = null;
    target.realSortImage = null;
    target.realFilterText = null;
    target.realFilterImage = null;
    target.realTopicRecyclerView = null;
    target.examListRefresh = null;
    target.realExamTitleBottomLine = null;
    target.realSortLayout = null;
    target.realFilterLayout = null;

    // The listeners capture target, so they are removed before the references are dropped;
    // otherwise the views would keep the activity reachable.
    view2131363922.setOnClickListener(null);
    view2131363922 = null;
    view2131363918.setOnClickListener(null);
    view2131363918 = null;
    view2131363925.setOnClickListener(null);
    view2131363925 = null;
    view2131363906.setOnClickListener(null);
    view2131363906 = null;

    this.target = null;
  }
}
