/*
 * Connects the fragment's six annotated view fields to its inflated layout. The constructor looks
 * each view up by id in the source view and assigns it cast to the field's type. A missing view,
 * or one of another type, makes the lookup fail with the field name in its message. unbind sets
 * those fields and the stored target back to null.
 */
package com.talrivel.saidi.v2.coursedetail.livefragment;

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

public class LiveDetailNewDescV2Frg_ViewBinding<T extends LiveDetailNewDescV2Frg> implements Unbinder {
    protected T target;

    @UiThread
    public LiveDetailNewDescV2Frg_ViewBinding(T target, View source) {
        this.target = target;

        target.liveDetailTeacherListView = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_list_view, "field 'liveDetailTeacherListView'", RecyclerView.class);
        target.liveDetailName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'liveDetailName'", TextView.class);
        target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", AutoTextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'flowLayout'", FlowLayout.class);
        target.mTvPeriodDate = Utils.findRequiredViewAsType(source, R.id.tv_period_date, "field 'mTvPeriodDate'", AutoTextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.class_detail_content, "field 'mTvDetail'", AutoTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.liveDetailTeacherListView = null;
        target.liveDetailName = null;
        target.tvClassType = null;
        target.flowLayout = null;
        target.mTvPeriodDate = null;
        target.mTvDetail = null;

        this.target = null;
    }
}
