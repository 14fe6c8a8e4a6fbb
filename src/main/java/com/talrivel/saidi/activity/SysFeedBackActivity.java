/*
 * Collects feedback text and an optional contact, trims both and sends them to
 * SysFeedBackPresenter.submitFeedback. A TextWatcher keeps an "n/MAX_INPUT_COUNT" counter under
 * the content box; this code only displays the count. applyResult thanks the user and closes the
 * screen. showDataError only shows a toast, so the typed input stays for another try.
 */
package com.talrivel.saidi.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.SysFeedBackContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.SysFeedBackPresenter;
import com.talrivel.saidi.util.Constant;

/**
 * 意见反馈：反馈内容（最多 MAX_INPUT_COUNT 字，显示字数）和可选的联系方式，提交成功后关闭
 */
public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity> implements SysFeedBackContract.View {
    private SysFeedBackPresenter sysFeedBackPresenter;
    private EditText contentEdt;
    private EditText contactEdt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_feedback;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sys_feedback_state_view);
    }

    @Override
    public SysFeedBackPresenter getPresenter() {
        sysFeedBackPresenter = new SysFeedBackPresenter(this);
        return sysFeedBackPresenter;
    }

    @Override
    protected void initView() {
        contentEdt = findViewById(R.id.sys_feedback_content);
        contactEdt = findViewById(R.id.sys_feedback_contact);
        TextView countTv = findViewById(R.id.sys_feedback_count);
        countTv.setText("0/" + Constant.MAX_INPUT_COUNT);
        contentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.length() counts the raw text, whitespace included, but the text is trimmed on
                // submit. For example, "  ab " shows 5 while "ab" is sent.
                countTv.setText(s.length() + "/" + Constant.MAX_INPUT_COUNT);
            }
        });
        findViewById(R.id.sys_feedback_back).setOnClickListener(v -> finish());
        // Both fields are trimmed before sending, so content made only of whitespace arrives as an
        // empty string.
        findViewById(R.id.sys_feedback_submit).setOnClickListener(v ->
                sysFeedBackPresenter.submitFeedback(contentEdt.getText().toString().trim(), contactEdt.getText().toString().trim()));
    }

    @Override
    protected void initData() {
        // The presenter is used only from the submit click, so attaching it here is in time for
        // that click.
        sysFeedBackPresenter.attachView(this, this);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void applyResult() {
        showShortToast("感谢您的反馈");
        // The screen closes only on this result. Errors go to showDataError and leave the screen
        // open.
        finish();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }
}
