/*
 * Lets a user type a question for one teacher and submit it through PutQuestionPresenter, along
 * with any course, catalog and package ids that came in the intent. The submit click checks login
 * and non-empty text, then shows loading until the presenter calls showDataSuccess, which closes
 * the page, or showDataError.
 */
package com.talrivel.saidi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.PutQuestionContract;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.PutQuestionPresenter;
import com.talrivel.saidi.util.Constant;

/**
 * 向老师提问。extras：TEACHERID_KEY（int），可选 courseId（int）、catalogId（String）、packageId（int）。
 * 提交成功后关闭，回到的页面（如专家详情）在 onRestart 中刷新问答列表。
 */
public class PutQuestionActivity extends BaseActivity<PutQuestionPresenter, PublicEntity> implements PutQuestionContract.View {

    private EditText contentEdit;
    private TextView countTv;
    private int teacherId;
    private int courseId;
    private String catalogId;
    private int packageId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_question;
    }

    @Override
    public PutQuestionPresenter getPresenter() {
        return new PutQuestionPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.put_question_content);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        contentEdit = findViewById(R.id.put_question_edit);
        countTv = findViewById(R.id.put_question_count);
        findViewById(R.id.put_question_back).setOnClickListener(v -> finish());
        findViewById(R.id.put_question_submit).setOnClickListener(v -> submit());
        contentEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length against 500, so three characters read 3/500; nothing here
                // stops input past that.
                countTv.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        // Missing optional ids become 0, while a missing catalogId stays null.
        courseId = getIntent().getIntExtra("courseId", 0);
        catalogId = getIntent().getStringExtra("catalogId");
        packageId = getIntent().getIntExtra("packageId", 0);
    }

    private void submit() {
        // When no user is logged in, the login page opens with bundleHere instead of submitting.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // Trimmed, so text made only of spaces counts as empty.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showShortToast("请输入您的问题");
            return;
        }
        showLoadingView();
        mPresenter.putQuestion(teacherId, courseId, catalogId, packageId, content);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        // Uses the server's message when present; otherwise it shows a default success text.
        showShortToast(TextUtils.isEmpty(data.getMessage()) ? "提问成功" : data.getMessage());
        finish();
    }

    @Override
    public void showDataError(String error) {
        // An error equal to the logout string resource opens the logout dialog instead of a toast.
        if (getResources().getString(R.string.logout).equals(error)) {
            showLogoutDialog();
        } else {
            showShortToast(error);
        }
    }
}
