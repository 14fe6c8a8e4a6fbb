/*
 * Binds the exam main screen's views from a layout to fields of an ExamMainFragment and routes
 * clicks back to it, in the way Butter Knife does. The constructor looks up every view in source
 * by resource id and assigns eight fields on the target. It attaches debounced click listeners to
 * six views, and all six call the same target.onViewClicked. It also keeps those six views in its
 * own fields so unbind can later detach the listeners. unbind clears all of this and may run only
 * once per instance.
 */
package com.talrivel.saidi.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.saidi.R;

public class ExamMainFragment_ViewBinding <T extends ExamMainFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind sets it to null, and unbind uses that null to detect a
     * second call.
     */
    protected T target;
    /**
     * The six clickable views are kept here only so unbind can remove their listeners; four of
     * them (exam_dir, exam_time excluded) have no field on the target at all.
     */
    private View examDirView;
    private View examTimeView;
    private View testSitesView;
    private View wrongTestView;
    private View freeGroupView;
    private View realTestView;

    @UiThread
    public ExamMainFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The "Required" lookups throw an exception instead of returning null when the id is
        // absent or the view has the wrong type; the description string names the field in that
        // error.
        target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
        View view;
        // The description names both the field and the click method, so a failed lookup reports
        // both bindings that depend on this id.
        view = Utils.findRequiredView(source, R.id.exam_dir, "field 'examDir' and method 'onViewClicked'");
        target.examDir = Utils.castView(view, R.id.exam_dir, "field 'examDir'", ImageView.class);
        examDirView = view;
        // The debouncing listener drops a click that follows too closely on an earlier one, so one
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 // Every bound view shares this one handler, so the fragment must tell the views
                 // apart by the id of the view passed in.
                 target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
        target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", ImageView.class);
        examTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onViewClicked(p0);
            }
        });
        target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
        target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
        target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
        target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
        target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
        // This view is only a click target: it gets a listener but no field on the fragment, so
        // unbind has nothing to null on the target for it.
        view = Utils.findRequiredView(source, R.id.test_sites, "method 'onViewClicked'");
        testSitesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wrong_test, "method 'onViewClicked'");
        wrongTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_group, "method 'onViewClicked'");
        freeGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_test, "method 'onViewClicked'");
        realTestView = view;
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
        // A second unbind fails fast here rather than calling setOnClickListener on the view
        // fields that the first call already set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.circleWaveview = null;
        target.examDir = null;
        target.examTime = null;
        target.examTotalNum = null;
        target.examPaperNum = null;
        target.examRank = null;
        target.examRightPercent = null;
        target.examScore = null;

        // The anonymous listeners capture target, so removing them lets the views stop holding the
        // fragment after unbind.
        examDirView.setOnClickListener(null);
        examDirView = null;
        examTimeView.setOnClickListener(null);
        examTimeView = null;
        testSitesView.setOnClickListener(null);
        testSitesView = null;
        wrongTestView.setOnClickListener(null);
        wrongTestView = null;
        freeGroupView.setOnClickListener(null);
        freeGroupView = null;
        realTestView.setOnClickListener(null);
        realTestView = null;

        // Cleared last, after all other cleanup, so the null check above catches any later call.
        this.target = null;
    }
}
