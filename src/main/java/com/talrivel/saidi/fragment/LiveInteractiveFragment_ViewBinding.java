/*
 * Connects a LiveInteractiveFragment to its inflated layout: the constructor writes three
 * looked-up views into the fragment's fields, then finds eleven clickable views and gives each a
 * debouncing listener that passes the clicked view to the fragment's onViewClicked. Each clickable
 * view is also kept in a field of its own, because unbind needs it to remove that listener again.
 * unbind clears the fragment's fields, detaches every listener and drops the target, so it may run
 * only once after the constructor.
 */
package com.talrivel.saidi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class LiveInteractiveFragment_ViewBinding<T extends LiveInteractiveFragment> implements Unbinder {
  /**
   * Fragment that receives the views; it becomes null in unbind, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * These view fields are held only so unbind can reach each clickable view and remove the
   * listener set on it in the constructor.
   */
  private View view2131755630;

  private View view2131755631;

  private View view2131755632;

  private View view2131755634;

  private View view2131755635;

  private View view2131755636;

  private View view2131755637;

  private View view2131755638;

  private View view2131755639;

  private View view2131755640;

  private View view2131755641;

  /**
   * Must run on the UI thread with source as a root that contains every id below; the butterknife
   * lookups throw if an id is missing or has another view type, so a layout that drops any of
   * these views fails here.
   */
  @UiThread
  public LiveInteractiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup, so each result is copied into its own field before the next lookup
    // overwrites it.
    View view;
    target.liveClassListView = Utils.findRequiredViewAsType(source, R.id.live_class_list_view, "field 'liveClassListView'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_line, "field 'bottomLine'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.live_qus, "method 'onViewClicked'");
    view2131755630 = view;
    // A debouncing listener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eleven listeners call the same method, so the only thing that tells them apart is
        // the view passed in.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_test, "method 'onViewClicked'");
    view2131755631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_form, "method 'onViewClicked'");
    view2131755632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "method 'onViewClicked'");
    view2131755634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "method 'onViewClicked'");
    view2131755635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "method 'onViewClicked'");
    view2131755636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
    view2131755637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
    view2131755638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
    view2131755640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
    view2131755639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
    view2131755641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super; the first call sets target to null, so a second
   * call throws.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields leaves the fragment holding no reference to the views found in the
    // constructor.
    target.liveClassListView = null;
    target.llTop = null;
    target.bottomLine = null;

    // Each listener is removed before its field is nulled because the field is this class's only
    // handle on that view; the anonymous listeners reference target, so leaving them set would
    // keep the fragment reachable from the views.
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755631.setOnClickListener(null);
    view2131755631 = null;
    view2131755632.setOnClickListener(null);
    view2131755632 = null;
    view2131755634.setOnClickListener(null);
    view2131755634 = null;
    view2131755635.setOnClickListener(null);
    view2131755635 = null;
    view2131755636.setOnClickListener(null);
    view2131755636 = null;
    view2131755637.setOnClickListener(null);
    view2131755637 = null;
    view2131755638.setOnClickListener(null);
    view2131755638 = null;
    view2131755640.setOnClickListener(null);
    view2131755640 = null;
    view2131755639.setOnClickListener(null);
    view2131755639 = null;
    view2131755641.setOnClickListener(null);
    view2131755641 = null;

    // Cleared last, after every field and listener is released, which arms the check at the top
    // against a repeated call.
    this.target = null;
  }
}
