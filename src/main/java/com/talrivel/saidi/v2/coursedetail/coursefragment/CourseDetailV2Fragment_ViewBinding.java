/*
 * Connects CourseDetailV2Fragment's six annotated view fields to the views in a root view. The
 * constructor finds each one by id and requires it to exist with the expected type. unbind sets
 * the fields and the stored target back to null, so the fragment no longer points at the destroyed
 * views.
 */
package com.talrivel.saidi.v2.coursedetail.coursefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;
import com.talrivel.saidi.widget.AutoTextView;
import com.zhy.view.flowlayout.FlowLayout;

public class CourseDetailV2Fragment_ViewBinding<T extends CourseDetailV2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailV2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'tvCourseName'", TextView.class);
    target.tvClassDetail = Utils.findRequiredViewAsType(source, R.id.class_detail_content, "field 'tvClassDetail'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", AutoTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'flowLayout'", FlowLayout.class);
    target.mPeriodDate = Utils.findRequiredViewAsType(source, R.id.tv_period_date, "field 'mPeriodDate'", AutoTextView.class);
    target.courseTeacherListView = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_list_view, "field 'courseTeacherListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCourseName = null;
    target.tvClassDetail = null;
    target.tvClassType = null;
    target.flowLayout = null;
    target.mPeriodDate = null;
    target.courseTeacherListView = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
