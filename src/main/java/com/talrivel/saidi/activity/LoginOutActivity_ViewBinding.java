/*
 * Binds the account and password fields of the account-deletion screen by id and sends back-icon
 * and delete-button clicks to onViewClicked. unbind clears the fields and listeners and throws if
 * called twice.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class LoginOutActivity_ViewBinding<T extends LoginOutActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131363393;
    private View view2131364513;

    @UiThread
    public LoginOutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Both text fields are required; a missing id or a view that is not an EditText throws.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // The back icon has no field of its own, so only its click is bound and the description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.login_title_back, "method 'onViewClicked'");
        view2131363393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
        view2131364513 = view;
        // The delete button's clicks go to the same onViewClicked, which tells the two views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null after a first unbind, so a second call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etAccount = null;
        target.etPwd = null;

        view2131363393.setOnClickListener(null);
        view2131363393 = null;
        view2131364513.setOnClickListener(null);
        view2131364513 = null;

        this.target = null;
    }
}
