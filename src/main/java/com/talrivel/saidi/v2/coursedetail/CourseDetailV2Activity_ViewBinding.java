/*
 * Binds the course detail screen's views into a CourseDetailV2Activity and sends clicks on five
 * views to its onViewClicked. Those views include the video player, tab layout, pager and app bar.
 * The constructor fills the activity's fields and keeps each clickable view so that unbind can
 * detach its listener. Unbind clears everything and may be called only once.
 */
package com.talrivel.saidi.v2.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;
import com.talrivel.saidi.widget.AutoTextView;
import com.talrivel.saidi.widget.CourseTabLayout;
import com.talrivel.saidi.widget.SampleControlVideo;
import com.talrivel.saidi.widget.SlideViewPager;

public class CourseDetailV2Activity_ViewBinding<T extends CourseDetailV2Activity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can reach courseDetailBack and courseDetailShare, which the activity has no
     * field for, alongside the three clickable views that it does hold.
     */
    private View view2131297077;
    private View view2131297079;
    private View view2131297635;
    private View view2131296935;
    private View view2131296577;

    @UiThread
    public CourseDetailV2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.coursePlayer, "field 'videoView'", SampleControlVideo.class);
        target.courseDetailTabLayout = Utils.findRequiredViewAsType(source, R.id.courseDetailTabLayout, "field 'courseDetailTabLayout'", CourseTabLayout.class);
        target.courseDetailViewPager = Utils.findRequiredViewAsType(source, R.id.courseDetailViewPager, "field 'courseDetailViewPager'", SlideViewPager.class);
        // The app bar is looked up by courseDetailAppBar but stored in appBarLayout, so renaming
        // either side must keep this pairing.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.courseDetailAppBar, "field 'appBarLayout'", AppBarLayout.class);
        // tv_study is cast to AutoTextView rather than TextView, so the layout must supply that
        // widget type at this id or the cast throws.
        view2131297077 = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onViewClicked'");
        target.tvStudy = Utils.castView(view2131297077, R.id.tv_study, "field 'tvStudy'", AutoTextView.class);
        // Every listener here calls the same onViewClicked; the activity separates the five
        // sources by view id. The debouncing listener ignores a click arriving before the previous
        // one's re-enable has run on the main thread.
        view2131297077.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131297079 = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
        target.tvSub = Utils.castView(view2131297079, R.id.tv_sub, "field 'tvSub'", TextView.class);
        view2131297079.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131297635 = Utils.findRequiredView(source, R.id.course_comment, "field 'courseComment' and method 'onViewClicked'");
        target.courseComment = Utils.castView(view2131297635, R.id.course_comment, "field 'courseComment'", TextView.class);
        view2131297635.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Back and share get listeners only; no activity field holds them.
        view2131296935 = Utils.findRequiredView(source, R.id.courseDetailBack, "method 'onViewClicked'");
        view2131296935.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131296577 = Utils.findRequiredView(source, R.id.courseDetailShare, "method 'onViewClicked'");
        view2131296577.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeated call because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoView = null;
        target.courseDetailTabLayout = null;
        target.courseDetailViewPager = null;
        target.appBarLayout = null;
        target.tvStudy = null;
        target.tvSub = null;
        target.courseComment = null;

        // Detaching listeners matters because each one captures target; without this the view tree
        // would keep the activity alive after unbind.
        view2131297077.setOnClickListener(null);
        view2131297077 = null;
        view2131297079.setOnClickListener(null);
        view2131297079 = null;
        view2131297635.setOnClickListener(null);
        view2131297635 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;

        this.target = null;
    }
}
