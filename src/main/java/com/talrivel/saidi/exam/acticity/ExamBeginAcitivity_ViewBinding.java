/*
 * Binds the exam screen's views onto fields of the target activity and routes eight clickable
 * views to its single onViewClicked handler. The constructor looks up each id in source and
 * assigns the typed view to the matching target field. For each clickable view it also keeps a
 * private reference so unbind can later remove that listener. unbind is meant to run once after
 * construction: it nulls the target's view fields, detaches every listener and drops the target,
 * and a second call throws.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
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

public class ExamBeginAcitivity_ViewBinding<T extends ExamBeginAcitivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, and unbind uses that null as its "already cleared" check.
   */
  protected T target;

  /**
   * Each private view field below holds one clicked view only so unbind can remove its listener.
   * Four of them (back, question card, put question and collection) have no field on the target
   * and are reachable only through these.
   */
  private View view2131362606;

  private View view2131362513;

  private View view2131362623;

  private View view2131362519;

  private View view2131362514;

  private View view2131362575;

  private View view2131362574;

  private View view2131362576;

  @UiThread
  public ExamBeginAcitivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    // The view is looked up once without a type because it serves both as the typed field and as
    // the click source stored below.
    view = Utils.findRequiredView(source, R.id.exam_setting, "field 'examSetting' and method 'onViewClicked'");
    target.examSetting = Utils.castView(view, R.id.exam_setting, "field 'examSetting'", ImageView.class);
    view2131362606 = view;
    // Every listener here forwards to the same onViewClicked, so the target has to tell the clicks
    // apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionIcon = Utils.findRequiredViewAsType(source, R.id.exam_question_collection_icon, "field 'collectionIcon'", ImageView.class);
    target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.exam_answer_time, "field 'examAnswerTime' and method 'onViewClicked'");
    target.examAnswerTime = Utils.castView(view, R.id.exam_answer_time, "field 'examAnswerTime'", TextView.class);
    view2131362513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_true_answer_time, "field 'examTrueAnswerTime' and method 'onViewClicked'");
    target.examTrueAnswerTime = Utils.castView(view, R.id.exam_true_answer_time, "field 'examTrueAnswerTime'", TextView.class);
    view2131362623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.exam_bottom_btn, "field 'bottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exam_change_answer, "field 'examChangeAnswer' and method 'onViewClicked'");
    target.examChangeAnswer = Utils.castView(view, R.id.exam_change_answer, "field 'examChangeAnswer'", LinearLayout.class);
    view2131362519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examSurfaceView = Utils.findRequiredViewAsType(source, R.id.examSurfaceView, "field 'examSurfaceView'", SurfaceView.class);
    target.examVideoPlay = Utils.findRequiredViewAsType(source, R.id.examVideoPlay, "field 'examVideoPlay'", ImageView.class);
    target.examVideoPosition = Utils.findRequiredViewAsType(source, R.id.examVideoPosition, "field 'examVideoPosition'", TextView.class);
    target.examVideoDuration = Utils.findRequiredViewAsType(source, R.id.examVideoDuration, "field 'examVideoDuration'", TextView.class);
    target.examVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.examVideoSeekBar, "field 'examVideoSeekBar'", SeekBar.class);
    target.examVideoFull = Utils.findRequiredViewAsType(source, R.id.examVideoFull, "field 'examVideoFull'", ImageView.class);
    target.examVideoContent = Utils.findRequiredViewAsType(source, R.id.examVideoContent, "field 'examVideoContent'", FrameLayout.class);
    target.examVideoProgress = Utils.findRequiredViewAsType(source, R.id.examVideoProgress, "field 'examVideoProgress'", ProgressBar.class);
    target.controllerContent = Utils.findRequiredViewAsType(source, R.id.controllerContent, "field 'controllerContent'", LinearLayout.class);
    // exam_back is bound only for its click, so no target field is set for it.
    view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
    view2131362514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
    view2131362575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
    view2131362574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_question_collection, "method 'onViewClicked'");
    view2131362576 = view;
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
    // Reading the field into a local first lets the null check and all the clearing below act on
    // the same target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's view fields stops the activity from keeping views after unbind, and
    // any later code in the target that reads these fields will see null.
    target.examTitleName = null;
    target.examSetting = null;
    target.collectionIcon = null;
    target.examViewpager = null;
    target.examAnswerTime = null;
    target.examTrueAnswerTime = null;
    target.bottomBtn = null;
    target.examChangeAnswer = null;
    target.examSurfaceView = null;
    target.examVideoPlay = null;
    target.examVideoPosition = null;
    target.examVideoDuration = null;
    target.examVideoSeekBar = null;
    target.examVideoFull = null;
    target.examVideoContent = null;
    target.examVideoProgress = null;
    target.controllerContent = null;

    // Each listener is an anonymous class holding the target, so removing it from its view drops
    // that reference as well.
    view2131362606.setOnClickListener(null);
    view2131362606 = null;
    view2131362513.setOnClickListener(null);
    view2131362513 = null;
    view2131362623.setOnClickListener(null);
    view2131362623 = null;
    view2131362519.setOnClickListener(null);
    view2131362519 = null;
    view2131362514.setOnClickListener(null);
    view2131362514 = null;
    view2131362575.setOnClickListener(null);
    view2131362575 = null;
    view2131362574.setOnClickListener(null);
    view2131362574 = null;
    view2131362576.setOnClickListener(null);
    view2131362576 = null;

    // Cleared last, so a repeated unbind call fails at the check above rather than partway
    // through.
    this.target = null;
  }
}
