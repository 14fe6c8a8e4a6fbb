/*
 * Binds LearningAddActivity's fragment container field to its view and sends clicks on the close
 * view to onViewClicked. The close view is kept only so unbind can detach its listener. unbind
 * also clears the container field and the target, after which a second call throws.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class LearningAddActivity_ViewBinding<T extends LearningAddActivity> implements Unbinder {
  protected T target;

  private View view2131362841;

  @UiThread
  public LearningAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "method 'onViewClicked'");
    view2131362841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, matching its signature in the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be unbound once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseLessonFragment = null;

    view2131362841.setOnClickListener(null);
    view2131362841 = null;

    this.target = null;
  }
}
