/*
 * Wires the register screen's views into RegisterAccountActivity through ButterKnife. The
 * constructor looks up each view by id in source, casts it into the matching activity field, and
 * routes every clickable view to the activity's onViewClicked(View). The five clickable views are
 * also kept in fields here so that unbind can detach their listeners later. unbind reverses the
 * binding and may run only once, since it clears target at the end.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

/**
 * T lets this binding serve RegisterAccountActivity or any subclass of it.
 */
public class RegisterAccountActivity_ViewBinding<T extends RegisterAccountActivity> implements Unbinder {
  protected T target;

  private View view2131363958;

  private View view2131363963;

  private View view2131363954;

  private View view2131363964;

  private View view2131363957;

  @UiThread
  public RegisterAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView raises an error that names the field and
    // method given in this string, so a layout missing this view fails here and not at a later
    // click.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    view2131363958 = view;
    // Each listener passes the clicked view on so that onViewClicked can switch on its id.
    // DebouncingOnClickListener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerAccountEdt = Utils.findRequiredViewAsType(source, R.id.register_account_edt, "field 'registerAccountEdt'", EditText.class);
    target.registerVerificationEdt = Utils.findRequiredViewAsType(source, R.id.register_verification_edt, "field 'registerVerificationEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getVerfication, "field 'registerGetVerfication' and method 'onViewClicked'");
    target.registerGetVerfication = Utils.castView(view, R.id.register_getVerfication, "field 'registerGetVerfication'", TextView.class);
    view2131363954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPwdEdt = Utils.findRequiredViewAsType(source, R.id.register_pwd_edt, "field 'registerPwdEdt'", EditText.class);
    target.registerYesCkb = Utils.findRequiredViewAsType(source, R.id.register_yes_ckb, "field 'registerYesCkb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.registermsg_tv, "field 'registermsgTv' and method 'onViewClicked'");
    target.registermsgTv = Utils.castView(view, R.id.registermsg_tv, "field 'registermsgTv'", TextView.class);
    view2131363964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_success_tv, "field 'registerSuccessTv' and method 'onViewClicked'");
    target.registerSuccessTv = Utils.castView(view, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
    view2131363957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for registermsg2_tv, so this view is looked up only to attach its
    // listener and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.registermsg2_tv, "method 'onViewClicked'");
    view2131363963 = view;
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
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerTitleBack = null;
    target.registerAccountEdt = null;
    target.registerVerificationEdt = null;
    target.registerGetVerfication = null;
    target.registerPwdEdt = null;
    target.registerYesCkb = null;
    target.registermsgTv = null;
    target.registerSuccessTv = null;

    // Clearing the listeners drops their references to target, so these views no longer reach the
    // activity after unbinding.
    view2131363958.setOnClickListener(null);
    view2131363958 = null;
    view2131363954.setOnClickListener(null);
    view2131363954 = null;
    view2131363964.setOnClickListener(null);
    view2131363964 = null;
    view2131363957.setOnClickListener(null);
    view2131363957 = null;
    view2131363963.setOnClickListener(null);
    view2131363963 = null;

    this.target = null;
  }
}
