/*
 * Connects the error-correction layout's views to ErrorCorrectionActivity's fields, routes its two
 * buttons to onViewClicked, and undoes both in unbind.
 */
package com.talrivel.saidi.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.saidi.R;

public class ErrorCorrectionActivity_ViewBinding<T extends ErrorCorrectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View view2131363796;

  private View view2131363795;

  @UiThread
  public ErrorCorrectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, and the message
    // names the field.
    target.errorCorrectionDescribe = Utils.findRequiredViewAsType(source, R.id.error_correction_describe, "field 'errorCorrectionDescribe'", EditText.class);
    target.errorCorrectionImgSet = Utils.findRequiredViewAsType(source, R.id.error_correction_imgSet, "field 'errorCorrectionImgSet'", BGASortableNinePhotoLayout.class);
    target.errorCorrectionUserNum = Utils.findRequiredViewAsType(source, R.id.error_correction_userNum, "field 'errorCorrectionUserNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.put_question_back, "method 'onViewClicked'");
    view2131363796 = view;
    // The debouncing listener drops a quick second tap that arrives before the first tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_error_question_btn, "method 'onViewClicked'");
    view2131363795 = view;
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
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorCorrectionDescribe = null;
    target.errorCorrectionImgSet = null;
    target.errorCorrectionUserNum = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // holds through target.
    view2131363796.setOnClickListener(null);
    view2131363796 = null;
    view2131363795.setOnClickListener(null);
    view2131363795 = null;

    this.target = null;
  }
}
