/*
 * Connects the live classroom detail screen's layout to the fields of a
 * ClassroomLiveDetailV2Activity and routes clicks from eight views to that activity's single
 * onViewClicked method. The constructor looks up every view in the given source view and stores it
 * in the activity's fields. It also keeps its own reference to each clickable view so that unbind
 * can later detach the listeners. Unbind must follow construction and may run only once: it clears
 * the activity's fields, removes the listeners and drops the target.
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
import com.talrivel.saidi.widget.CourseTabLayout;
import com.talrivel.saidi.widget.SlideViewPager;

public class ClassroomLiveDetailV2Activity_ViewBinding<T extends ClassroomLiveDetailV2Activity> implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Clickable views are held here as well as in target fields because three of them
     * (liveDetailBack, liveDetailShare, classInvite) have no field on the activity, and unbind
     * needs each one to remove its listener.
     */
    private View view2131297625;
    private View view2131297575;
    private View view2131297603;
    private View view2131297626;
    private View view2131297638;
    private View view2131296935;
    private View view2131296577;
    private View view2131297634;

    @UiThread
    public ClassroomLiveDetailV2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        target.liveDetailTablayout = Utils.findRequiredViewAsType(source, R.id.live_detail_tablayout, "field 'liveDetailTablayout'", CourseTabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.liveDetailViewpager = Utils.findRequiredViewAsType(source, R.id.live_detail_viewpager, "field 'liveDetailViewpager'", SlideViewPager.class);
        target.liveDetailImage = Utils.findRequiredViewAsType(source, R.id.live_detail_image, "field 'liveDetailImage'", ImageView.class);
        // The view is found once as a plain View and then cast, so the same instance serves both
        // as the liveAdvisory field and as the listener holder.
        view2131297625 = Utils.findRequiredView(source, R.id.liveAdvisory, "field 'liveAdvisory' and method 'onViewClicked'");
        target.liveAdvisory = Utils.castView(view2131297625, R.id.liveAdvisory, "field 'liveAdvisory'", TextView.class);
        // All eight listeners forward to the same onViewClicked, so the activity must tell clicks
        // apart by the view's id. The debouncing listener drops a click that arrives before the
        // previous click's re-enable has run on the main thread, so a double tap does not fire the
        // action twice.
        view2131297625.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // liveQa is bound as a field only and gets no click listener, so it appears only in the
        // field-clearing part of unbind.
        target.liveQa = Utils.findRequiredViewAsType(source, R.id.liveQa, "field 'liveQa'", TextView.class);
        view2131297575 = Utils.findRequiredView(source, R.id.liveComment, "field 'liveComment' and method 'onViewClicked'");
        target.liveComment = Utils.castView(view2131297575, R.id.liveComment, "field 'liveComment'", TextView.class);
        view2131297575.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131297603 = Utils.findRequiredView(source, R.id.liveAdvisoryBuy, "field 'liveAdvisoryBuy' and method 'onViewClicked'");
        target.liveAdvisoryBuy = Utils.castView(view2131297603, R.id.liveAdvisoryBuy, "field 'liveAdvisoryBuy'", TextView.class);
        view2131297603.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131297626 = Utils.findRequiredView(source, R.id.classInviteBuy, "field 'classInviteBuy' and method 'onViewClicked'");
        target.classInviteBuy = Utils.castView(view2131297626, R.id.classInviteBuy, "field 'classInviteBuy'", TextView.class);
        view2131297626.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131297638 = Utils.findRequiredView(source, R.id.livePay, "field 'livePay' and method 'onViewClicked'");
        target.livePay = Utils.castView(view2131297638, R.id.livePay, "field 'livePay'", TextView.class);
        view2131297638.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here on the views are bound for clicks only; the activity keeps no field for them.
        view2131296935 = Utils.findRequiredView(source, R.id.liveDetailBack, "method 'onViewClicked'");
        view2131296935.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131296577 = Utils.findRequiredView(source, R.id.liveDetailShare, "method 'onViewClicked'");
        view2131296577.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131297634 = Utils.findRequiredView(source, R.id.classInvite, "method 'onViewClicked'");
        view2131297634.setOnClickListener(new DebouncingOnClickListener() {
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
        // A second unbind throws instead of silently passing, since target is nulled at the end of
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields lets the views be collected even if the activity object
        // outlives its layout.
        target.liveDetailTablayout = null;
        target.appBarLayout = null;
        target.liveDetailViewpager = null;
        target.liveDetailImage = null;
        target.liveAdvisory = null;
        target.liveQa = null;
        target.liveComment = null;
        target.liveAdvisoryBuy = null;
        target.classInviteBuy = null;
        target.livePay = null;

        // Listeners are removed before the references are dropped; each anonymous listener
        // captures target, so leaving them attached would keep the activity reachable from the
        // view tree.
        view2131297625.setOnClickListener(null);
        view2131297625 = null;
        view2131297575.setOnClickListener(null);
        view2131297575 = null;
        view2131297603.setOnClickListener(null);
        view2131297603 = null;
        view2131297626.setOnClickListener(null);
        view2131297626 = null;
        view2131297638.setOnClickListener(null);
        view2131297638 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
        view2131297634.setOnClickListener(null);
        view2131297634 = null;

        // Nulling target last marks this binding as spent for the check at the top of unbind.
        this.target = null;
    }
}
