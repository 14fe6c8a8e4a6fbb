/*
 * Connects ExamAnalysisActivity's views to its fields and routes taps on six views to its single
 * onViewClicked, which has to tell them apart by view id. Some views are bound only as fields,
 * some only as click targets, and four are both. unbind reverses all of this: it nulls every
 * field, removes each listener and drops the target, so the activity keeps no views from this
 * layout.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

/**
 * Holds the activity from the constructor until unbind; the six View fields keep the clickable
 * views so that their listeners can be removed later.
 */
public class ExamAnalysisActivity_ViewBinding<T extends ExamAnalysisActivity> implements Unbinder {
  protected T target;

  private View view2131361929;

  private View view2131362516;

  private View view2131361921;

  private View view2131361925;

  private View view2131361918;

  private View view2131361922;

  @UiThread
  public ExamAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // All lookups run once here against the source view; each one throws if the id is missing or
    // the view has a different type.
    target.analysisViewpager = Utils.findRequiredViewAsType(source, R.id.analysis_viewpager, "field 'analysisViewpager'", ViewPager.class);
    target.analysisToReportTv = Utils.findRequiredViewAsType(source, R.id.analysis_to_report_tv, "field 'analysisToReportTv'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView returns the plain View
    // for the listener, and castView checks it as a LinearLayout for the field, naming that field
    // if the check fails.
    view = Utils.findRequiredView(source, R.id.analysis_to_report, "field 'analysisToReport' and method 'onViewClicked'");
    target.analysisToReport = Utils.castView(view, R.id.analysis_to_report, "field 'analysisToReport'", LinearLayout.class);
    view2131361929 = view;
    // Every listener forwards to the same onViewClicked; the debouncing base class drops a quick
    // second tap before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exam_bottom_eval, "field 'examBottomEval' and method 'onViewClicked'");
    // Same two-step binding, but checked as a Button rather than a LinearLayout.
    target.examBottomEval = Utils.castView(view, R.id.exam_bottom_eval, "field 'examBottomEval'", Button.class);
    view2131362516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.examBottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'examBottomBtn'", LinearLayout.class);
    // The question card and correction views use the same field-plus-listener binding as the
    // report view above.
    view = Utils.findRequiredView(source, R.id.analysis_question_card, "field 'questionCard' and method 'onViewClicked'");
    target.questionCard = Utils.castView(view, R.id.analysis_question_card, "field 'questionCard'", LinearLayout.class);
    view2131361921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_correction, "field 'questionCorrection' and method 'onViewClicked'");
    target.questionCorrection = Utils.castView(view, R.id.analysis_question_correction, "field 'questionCorrection'", LinearLayout.class);
    view2131361925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The video views are bound only as fields; no listener is set on them here.
    target.examSurfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'examSurfaceView'", SurfaceView.class);
    target.examVideoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'examVideoPlay'", ImageView.class);
    target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.analysis_question_collection_icon, "field 'collectionIcon'", ImageView.class);
    target.examVideoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'examVideoPosition'", TextView.class);
    target.examVideoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'examVideoDuration'", TextView.class);
    target.examVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'examVideoSeekBar'", SeekBar.class);
    target.examVideoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'examVideoFull'", ImageView.class);
    target.examVideoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'examVideoContent'", FrameLayout.class);
    target.examVideoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'examVideoProgress'", ProgressBar.class);
    target.controllerContent = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controllerContent'", LinearLayout.class);
    // The back and collection views have no field, and the View is stored only so that unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.analysis_back, "method 'onViewClicked'");
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_question_collection, "method 'onViewClicked'");
    view2131361922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views of this layout after unbind.
    target.analysisViewpager = null;
    target.analysisToReportTv = null;
    target.analysisToReport = null;
    target.examTitleName = null;
    target.examBottomEval = null;
    target.examBottomBtn = null;
    target.questionCard = null;
    target.questionCorrection = null;
    target.examSurfaceView = null;
    target.examVideoPlay = null;
    target.collectionIcon = null;
    target.examVideoPosition = null;
    target.examVideoDuration = null;
    target.examVideoSeekBar = null;
    target.examVideoFull = null;
    target.examVideoContent = null;
    target.examVideoProgress = null;
    target.controllerContent = null;

    // Clearing each listener also drops the target reference that the anonymous listener captured.
    view2131361929.setOnClickListener(null);
    view2131361929 = null;
    view2131362516.setOnClickListener(null);
    view2131362516 = null;
    view2131361921.setOnClickListener(null);
    view2131361921 = null;
    view2131361925.setOnClickListener(null);
    view2131361925 = null;
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
    view2131361922.setOnClickListener(null);
    view2131361922 = null;

    // Cleared last, so that a later unbind call fails the null check above.
    this.target = null;
  }
}
