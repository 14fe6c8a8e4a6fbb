/*
 * Screen for practising a subject's wrong questions. It reads the subject id from its intent and
 * links to the error book and the collection list for that subject. Three buttons ask the
 * presenter for an exam in mode 1, 2 or 3 (error_sort, error_random, error_high_frequency). The
 * presenter answers through showErrorExam, which opens the exam screen. Guest users are sent to
 * login instead.
 */
package com.talrivel.saidi.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.contract.ExamErrorTestContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.QuestionContentEntity;
import com.talrivel.saidi.exam.presenter.ExamErrorTestPresenter;
import com.talrivel.saidi.util.Constant;

public class ExamErrorTestActivity extends BaseActivity<ExamErrorTestPresenter, QuestionContentEntity> implements ExamErrorTestContract.View {
    private ExamErrorTestPresenter examErrorTestPresenter;
    private String subjectId;

    /**
     * Only the "subjectId" extra is passed. initData reads it back under the same key.
     */
    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, ExamErrorTestActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_state_view);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public ExamErrorTestPresenter getPresenter() {
        // A new presenter is created and stored on each call. initView uses this stored instance,
        // so getPresenter has to run before initView.
        examErrorTestPresenter = new ExamErrorTestPresenter(this);
        return examErrorTestPresenter;
    }

    @Override
    protected void initView() {
        examErrorTestPresenter.attachView(this, this);
        // 本科目的错题本和收藏
        findViewById(R.id.error_book).setOnClickListener(v -> ExamErrorBookActivity.start(this, subjectId, false));
        findViewById(R.id.error_collection).setOnClickListener(v -> ExamErrorBookActivity.start(this, subjectId, true));
    }

    @Override
    protected void initData() {
        // Null if the screen was started without the extra.
        subjectId = getIntent().getStringExtra("subjectId");
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @OnClick({R.id.exam_error_test_back, R.id.error_sort, R.id.error_random, R.id.error_high_frequency})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_error_test_back:
                finish();
                break;
            case R.id.error_sort: {
                // A guest, meaning localUserId equal to Constant.USERDEFAULTID, is sent to login
                // with bundleHere instead of starting an exam. The same check guards all three
                // modes.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // The mode goes to the presenter as text: "1" here, "2" for random and "3" for
                    // high frequency.
                    mPresenter.startErrorExam(subjectId, String.valueOf(1));
                }
                break;
            }
            case R.id.error_random: {
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    mPresenter.startErrorExam(subjectId, String.valueOf(2));
                }
                break;
            }
            case R.id.error_high_frequency: {
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    mPresenter.startErrorExam(subjectId, String.valueOf(3));
                }
                break;
            }
        }
    }

    @Override
    public void showDataSuccess(QuestionContentEntity datas) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showErrorExam(CreateCustomExamEntity datas) {
        // This screen stays open under the exam screen it starts.
        ExamBeginAcitivity.start(this,datas.getEntity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_error_test;
    }

    @Override
    protected void reloadActivity() {

    }


}
