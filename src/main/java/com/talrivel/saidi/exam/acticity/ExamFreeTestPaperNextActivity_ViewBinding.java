/*
 * Binds the list, counter, seek bar and card of ExamFreeTestPaperNextActivity and sends taps on
 * its back and begin-exam buttons to onViewClicked. The constructor fills the fields and stores
 * both buttons; unbind detaches them and clears every field, and only once.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class ExamFreeTestPaperNextActivity_ViewBinding<T extends ExamFreeTestPaperNextActivity> implements Unbinder {
  protected T target;

  /**
   * This field holds freedom_back and the next holds freedom_begin_exam, kept so unbind can remove
   * their listeners.
   */
  private View view2131362794;

  private View view2131362795;

  @UiThread
  public ExamFreeTestPaperNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.freeExamRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_exam_RecyclerView, "field 'freeExamRecyclerView'", RecyclerView.class);
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examTotalNumSeek = Utils.findRequiredViewAsType(source, R.id.exam_totalNum_seek, "field 'examTotalNumSeek'", SeekBar.class);
    target.freeCardView = Utils.findRequiredViewAsType(source, R.id.free_card_view, "field 'freeCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.freedom_back, "method 'onViewClicked'");
    view2131362794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freedom_begin_exam, "method 'onViewClicked'");
    view2131362795 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.freeExamRecyclerView = null;
    target.examTotalNum = null;
    target.examTotalNumSeek = null;
    target.freeCardView = null;

    // The listeners capture target, so they are removed before the references are dropped to stop
    // the buttons from keeping the activity reachable.
    view2131362794.setOnClickListener(null);
    view2131362794 = null;
    view2131362795.setOnClickListener(null);
    view2131362795 = null;

    // Nulling target makes a second unbind call throw IllegalStateException.
    this.target = null;
  }
}
