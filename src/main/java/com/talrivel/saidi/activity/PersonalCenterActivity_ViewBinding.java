/*
 * Connects a PersonalCenterActivity to its inflated layout. The constructor finds eight display
 * views under source and stores them in the activity's fields: seven TextViews and one
 * SimpleDraweeView. It then finds thirteen clickable rows and buttons and sends each click to the
 * activity's single onViewClicked(View), which tells them apart by the view passed in. Each
 * clickable view is also kept in its own private field so unbind can detach its listener later.
 * unbind reverses the constructor: it nulls the activity's fields, clears every listener and kept
 * reference, and drops the target, so a second call fails.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saidi.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and nulled at the end of unbind,
     * which uses that null to detect a repeated call.
     */
    protected T target;

    /**
     * Each of these fields holds one clickable view found in the constructor. They are kept only
     * so unbind can remove the listener and release the view, and are read nowhere else.
     */
    private View view2131363738;
    private View view2131363727;
    private View view2131363731;
    private View view2131363728;
    private View view2131363726;
    private View view2131363733;
    private View view2131363734;
    private View view2131363725;
    private View view2131363724;
    private View view2131363736;
    private View view2131363730;
    private View view2131363329;
    private View view2131363722;

    /**
     * Must run on the main thread because it reads views and sets listeners. Every id is looked up
     * under source. If any id is missing, the Butter Knife lookup throws IllegalStateException
     * quoting the given field or method string, so the layout must contain all of them.
     */
    @UiThread
    public PersonalCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view. A view with this id that is not a
        // TextView therefore fails here, not later inside the activity.
        target.personalUserNickname = Utils.findRequiredViewAsType(source, R.id.personal_user_nickname, "field 'personalUserNickname'", TextView.class);
        target.personalUserRealName = Utils.findRequiredViewAsType(source, R.id.personal_user_realName, "field 'personalUserRealName'", TextView.class);
        target.personalUserSex = Utils.findRequiredViewAsType(source, R.id.personal_user_sex, "field 'personalUserSex'", TextView.class);
        target.personalPhoneNum = Utils.findRequiredViewAsType(source, R.id.personal_phoneNum, "field 'personalPhoneNum'", TextView.class);
        target.personalEmail = Utils.findRequiredViewAsType(source, R.id.personal_email, "field 'personalEmail'", TextView.class);
        target.personalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'personalSign'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        // The avatar is a Fresco SimpleDraweeView, so the layout must declare that type at this id
        // or the cast fails.
        target.personalAvatorSimg = Utils.findRequiredViewAsType(source, R.id.personal_avator_simg, "field 'personalAvatorSimg'", SimpleDraweeView.class);
        // From here on, views are bound only for clicks. The activity gets no field for them, so
        // findRequiredView is used without a cast.
        view = Utils.findRequiredView(source, R.id.personal_title_back, "method 'onViewClicked'");
        view2131363738 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its queued
        // re-enable, so a rapid double tap reaches onViewClicked once. The tapped view is passed
        // as p0 so the activity can choose the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_change_avator, "method 'onViewClicked'");
        view2131363727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_nickNameLayout, "method 'onViewClicked'");
        view2131363731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_change_pwd_layout, "method 'onViewClicked'");
        view2131363728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_binding_layout, "method 'onViewClicked'");
        view2131363726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_realName_layout, "method 'onViewClicked'");
        view2131363733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_sex_layout, "method 'onViewClicked'");
        view2131363734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_bindingPhone_layout, "method 'onViewClicked'");
        view2131363725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_bindingEmail_layout, "method 'onViewClicked'");
        view2131363724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_sign_layout, "method 'onViewClicked'");
        view2131363736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_learning_layout, "method 'onViewClicked'");
        view2131363730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
        view2131363329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_address_layout, "method 'onViewClicked'");
        view2131363722 = view;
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
        // target is nulled at the end of this method, so a second unbind throws here instead of
        // calling setOnClickListener on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any activity code that reads these fields sees null, so it must not touch
        // them once unbinding has happened.
        target.personalUserNickname = null;
        target.personalUserRealName = null;
        target.personalUserSex = null;
        target.personalPhoneNum = null;
        target.personalEmail = null;
        target.personalSign = null;
        target.tvBirthday = null;
        target.personalAvatorSimg = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture target, so a view that outlives this binding would otherwise keep the activity
        // reachable.
        view2131363738.setOnClickListener(null);
        view2131363738 = null;
        view2131363727.setOnClickListener(null);
        view2131363727 = null;
        view2131363731.setOnClickListener(null);
        view2131363731 = null;
        view2131363728.setOnClickListener(null);
        view2131363728 = null;
        view2131363726.setOnClickListener(null);
        view2131363726 = null;
        view2131363733.setOnClickListener(null);
        view2131363733 = null;
        view2131363734.setOnClickListener(null);
        view2131363734 = null;
        view2131363725.setOnClickListener(null);
        view2131363725 = null;
        view2131363724.setOnClickListener(null);
        view2131363724 = null;
        view2131363736.setOnClickListener(null);
        view2131363736 = null;
        view2131363730.setOnClickListener(null);
        view2131363730 = null;
        view2131363329.setOnClickListener(null);
        view2131363329 = null;
        view2131363722.setOnClickListener(null);
        view2131363722 = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
