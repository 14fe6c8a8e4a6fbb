/*
 * Lists the exam points under the lore id passed to start, and turns a tap on one into a practice
 * session. initData reads the id and asks the presenter for the points, which arrive in
 * showDataSuccess. The id is kept so reloadActivity and each practice request reuse it. A tap
 * needs a logged-in user, then a dialog offers the two practice modes. The presenter's
 * startPointExam reply comes back in showExam, which opens ExamBeginAcitivity with the created
 * exam.
 */
package com.talrivel.saidi.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamSitesAdapter;
import com.talrivel.saidi.exam.contract.ExamPracticeContract;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;
import com.talrivel.saidi.exam.entity.ExamSitesEntity;
import com.talrivel.saidi.exam.presenter.ExamPracticePresenter;
import com.talrivel.saidi.util.Constant;

/**
 * 考点练习：列出子科目下的考点，选一个考点和练习方式（智能练习/智能错题）出一组题开始答题
 */
public class ExamPracticeActivity extends BaseActivity<ExamPracticePresenter, ExamSitesEntity> implements ExamPracticeContract.View {

    /**
     * 每组练习的题数
     */
    private static final int PRACTICE_NUM = 10;
    /**
     * PRACTICE_NAMES and PRACTICE_TYPES are parallel: the dialog index picks the type that is
     * sent, so choosing 智能错题 (index 1) sends "2".
     */
    private static final String[] PRACTICE_NAMES = {"智能练习", "智能错题"};
    private static final String[] PRACTICE_TYPES = {"1", "2"};

    private ExamPracticePresenter examPracticePresenter;
    private ExamSitesAdapter adapter;
    private String loreId;

    public static void start(Context context, String loreId) {
        Intent intent = new Intent(context, ExamPracticeActivity.class);
        intent.putExtra(Constant.LOREID, loreId);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_practice_state_view);
    }

    @Override
    protected void reloadActivity() {
        examPracticePresenter.getExamSites(loreId);
    }

    @Override
    public ExamPracticePresenter getPresenter() {
        // The presenter is kept in a field because initView and the later callbacks call it, so
        // initView needs this method to have run first.
        examPracticePresenter = new ExamPracticePresenter(this);
        return examPracticePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_practice;
    }

    @Override
    protected void initView() {
        examPracticePresenter.attachView(this, this);
        findViewById(R.id.exam_practice_back).setOnClickListener(v -> finish());
        RecyclerView examPracticeRecyclerView = findViewById(R.id.exam_practice_recyclerView);
        examPracticeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExamSitesAdapter();
        adapter.setOnItemClickListener((a, view, position) -> choosePractice(adapter.getItem(position)));
        examPracticeRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loreId = getIntent().getStringExtra(Constant.LOREID);
        examPracticePresenter.getExamSites(loreId);
    }

    @Override
    public void showDataSuccess(ExamSitesEntity entity) {
        adapter.setNewData(entity.getEntity());
    }

    private void choosePractice(ExamSitesEntity.EntityBean site) {
        if (site == null) {
            return;
        }
        // While the local user id still equals the default id, the tap opens LoginActivity instead
        // of the dialog.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // The exam is requested with this lore id, the tapped point's id as a string, and
        // PRACTICE_NUM questions.
        new AlertDialog.Builder(this)
                .setTitle(site.getName())
                .setItems(PRACTICE_NAMES, (dialog, which) ->
                        examPracticePresenter.startPointExam(loreId, String.valueOf(site.getId()), PRACTICE_NUM, PRACTICE_TYPES[which]))
                .show();
    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        // The created exam goes straight to ExamBeginAcitivity; nothing from it is kept here.
        ExamBeginAcitivity.start(this, entity.getEntity());
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }
}
