/*
 * Binds the newer live detail screen into a LiveDetailNewV2Act: title, live time, tab layout,
 * pager, app bar and cover image become activity fields. The join, study, comment and back views
 * forward their clicks to one onViewClicked method. The constructor performs all lookups up front
 * and keeps each clickable view for unbind. Unbind reverses this exactly once, clearing fields,
 * then listeners, then the target.
 */
package com.talrivel.saidi.v2.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;
import com.talrivel.saidi.widget.AutoTextView;
import com.talrivel.saidi.widget.CourseTabLayout;
import com.talrivel.saidi.widget.SlideViewPager;

public class LiveDetailNewV2Act_ViewBinding<T extends LiveDetailNewV2Act> implements Unbinder {
    protected T target;

    /**
     * Holds the four clickable views for unbind; liveDetailBack has no activity field, so this is
     * the only reference to it.
     */
    private View view2131297620;
    private View view2131297095;
    private View view2131297636;
    private View view2131296935;

    @UiThread
    public LiveDetailNewV2Act_ViewBinding(final T target, View source) {
        this.target = target;

        // Title and live time are bound as fields only, with no click handling.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.liveDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'liveDetailTablayout'", CourseTabLayout.class);
        target.liveDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'liveDetailViewpager'", SlideViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // tv_joinBtn, tv_study, tv_common and liveDetailBack all forward to one onViewClicked, so
        // the activity must branch on view id. Debouncing drops a second click that lands before
        // the first one's re-enable runs on the main thread.
        view2131297620 = Utils.findRequiredView(source, R.id.tv_joinBtn, "field 'tvJoinBtn' and method 'onViewClicked'");
        target.tvJoinBtn = Utils.castView(view2131297620, R.id.tv_joinBtn, "field 'tvJoinBtn'", TextView.class);
        view2131297620.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // liveDetailImage is bound between clickable views but gets no listener.
        target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
        // tv_study must be an AutoTextView here; a plain TextView at this id makes the cast throw.
        view2131297095 = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onViewClicked'");
        target.tvStudy = Utils.castView(view2131297095, R.id.tv_study, "field 'tvStudy'", AutoTextView.class);
        view2131297095.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131297636 = Utils.findRequiredView(source, R.id.tv_common, "field 'tvCommon' and method 'onViewClicked'");
        target.tvCommon = Utils.castView(view2131297636, R.id.tv_common, "field 'tvCommon'", TextView.class);
        view2131297636.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131296935 = Utils.findRequiredView(source, R.id.liveDetailBack, "method 'onViewClicked'");
        view2131296935.setOnClickListener(new DebouncingOnClickListener() {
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
        // Calling unbind after it has already run throws, because the previous call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleName = null;
        target.tvLiveTime = null;
        target.liveDetailTablayout = null;
        target.liveDetailViewpager = null;
        target.appBarLayout = null;
        target.tvJoinBtn = null;
        target.liveDetailImage = null;
        target.tvStudy = null;
        target.tvCommon = null;

        // Each listener captures target, so it is removed before the view reference is dropped to
        // keep the activity from being held by its views.
        view2131297620.setOnClickListener(null);
        view2131297620 = null;
        view2131297095.setOnClickListener(null);
        view2131297095 = null;
        view2131297636.setOnClickListener(null);
        view2131297636 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;

        this.target = null;
    }
}
