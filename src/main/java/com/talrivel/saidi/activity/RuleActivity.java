/*
 * Shows a rules text. initData sets the title and uses RichText to render the explain string from
 * the starting intent's extras into explainTv, and the toolbar back button closes the screen.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.zzhoujay.richtext.RichText;

/**
 * 描述: 规则说明
 */

public class RuleActivity extends BaseActivity {

  @BindView(R.id.toolbar_public_back)
  ImageView toolbarPublicBack;
  @BindView(R.id.toolbar_public_title)
  TextView toolbarPublicTitle;
  @BindView(R.id.explain_tv)
  TextView explainTv;

  @Override protected void initData() {
    toolbarPublicTitle.setText("规则说明");
    // The starting intent must carry an extras bundle; without one getExtras returns null and the
    // getString call throws.
    Bundle bundle = getIntent().getExtras();
    String explain = bundle.getString("explain");
    RichText.from(explain).into(explainTv);
  }

  @Override protected View injectTarget() {
    return null;
  }

  @Override protected void reloadActivity() {

  }

  @Override public int getLayoutId() {
    return R.layout.act_rule;
  }

  @Override public void setAdapter() {

  }

  @Override public void applyResult() {

  }

  @Override public void showDataSuccess(Object t) {

  }

  @Override public void showDataError(String msg) {

  }

  @OnClick(R.id.toolbar_public_back)
  public void onViewClicked() {
    finish();
  }
}
