/*
 * Connects the login layout's views to LoginActivity's fields and sends clicks on six views to its
 * onViewClicked. The constructor looks up each view in source by id and keeps every clickable one
 * in a field. unbind clears the activity's fields, removes those listeners and can run only once.
 */
package com.talrivel.saidi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.saidi.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131363393;

  private View view2131363392;

  private View view2131363388;

  private View view2131363397;

  private View view2131363391;

  private View view2131363396;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from source or has the
   * wrong type. A layout that drops any of these views therefore fails here, at bind time.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginAccountEdt = Utils.findRequiredViewAsType(source, R.id.login_account_edt, "field 'loginAccountEdt'", EditText.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'loginPwdEdt'", EditText.class);
    // The QQ and WeChat views are both fields and click targets, so one lookup serves both uses;
    // the view is also kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.login_qq_tv, "field 'mLoginQQTv' and method 'onViewClicked'");
    target.mLoginQQTv = Utils.castView(view, R.id.login_qq_tv, "field 'mLoginQQTv'", ImageView.class);
    view2131363391 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start the same
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_tv, "field 'mLoginWechatTv' and method 'onViewClicked'");
    target.mLoginWechatTv = Utils.castView(view, R.id.login_wechat_tv, "field 'mLoginWechatTv'", ImageView.class);
    view2131363397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginOrTv = Utils.findRequiredViewAsType(source, R.id.login_or_tv, "field 'mLoginOrTv'", TextView.class);
    // No cast is needed because the field is a plain View.
    target.marginView = Utils.findRequiredView(source, R.id.margin_view, "field 'marginView'");
    // The forget-password, register, login and back views are bound only for clicks and get no
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onViewClicked'");
    view2131363388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "method 'onViewClicked'");
    view2131363392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    view2131363396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_title_back, "method 'onViewClicked'");
    view2131363393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The check comes first because target is set to null at the end, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields keeps the activity from holding on to the views after unbind.
    target.loginAccountEdt = null;
    target.loginPwdEdt = null;
    target.mLoginQQTv = null;
    target.mLoginWechatTv = null;
    target.mLoginOrTv = null;
    target.marginView = null;

    // Each listener is removed because each anonymous listener holds a reference to target.
    view2131363391.setOnClickListener(null);
    view2131363391 = null;
    view2131363397.setOnClickListener(null);
    view2131363397 = null;
    view2131363388.setOnClickListener(null);
    view2131363388 = null;
    view2131363392.setOnClickListener(null);
    view2131363392 = null;
    view2131363396.setOnClickListener(null);
    view2131363396 = null;
    view2131363393.setOnClickListener(null);
    view2131363393 = null;
    this.target = null;
  }
}
