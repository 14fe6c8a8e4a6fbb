/*
 * Shows exam subjects as an expandable two-level list and lets the user pick one as their subject.
 * Loading runs from getExamSubject in initData or reloadActivity to showDataSuccess, which
 * flattens the groups through generateDatas and expands them. Tapping a child sends its subject
 * and lore ids to ExamSitesPresenter.setSubject. The reply arrives in showSetSubjectSuccess, which
 * closes the screen with RESULT_OK on success or shows the returned message otherwise.
 * examSitesPresenter is assigned in getPresenter and must exist before initView runs.
 */
package com.talrivel.saidi.exam.acticity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.LearningActivity;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamSubjectAdapter;
import com.talrivel.saidi.exam.contract.ExamSitesContract;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;
import com.talrivel.saidi.exam.presenter.ExamSitesPresenter;
import com.talrivel.saidi.util.ToastUtil;
import com.talrivel.saidi.widget.ExamSubjectTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamSubjectNewAct extends BaseActivity<ExamSitesPresenter, ExamSelectSubject> implements ExamSitesContract.View, ExamSubjectAdapter.OnLoreIdClickListener {

    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView examSitesRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private ExamSubjectAdapter examSubjectAdapter;
    private LinearLayoutManager manager;
    private ArrayList<MultiItemEntity> leveloneDatas;
    private Bundle bundle;
    private ExamSitesPresenter examSitesPresenter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        examSitesPresenter.getExamSubject();
    }

    @Override
    public ExamSitesPresenter getPresenter() {
        // Each call replaces the stored presenter with a new one.
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;
    }

    @Override
    public void showDataSuccess(ExamSelectSubject entity) {
        ArrayList<MultiItemEntity> res = generateDatas(entity);
        examSubjectAdapter = new ExamSubjectAdapter(res);
        examSubjectAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSubjectAdapter);
        examSitesRecyclerView.setLayoutManager(manager);
        // All groups are expanded so every child can be tapped straight away.
        examSubjectAdapter.expandAll();
    }

    @Override
    public void showSetSubjectSuccess(ExamSelectSubject entity) {
        if (entity.isSuccess()) {
            // RESULT_OK is set with no data, so the result tells only that the choice was saved.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // On failure the screen stays open, so the user can pick again.
            ToastUtil.show(entity.getMessage(), 0);
        }
    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    protected void initView() {

        bundle = new Bundle();
        // Throws NullPointerException if getPresenter has not yet assigned examSitesPresenter.
        examSitesPresenter.attachView(this, this);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tvTitle.setText("选择专业");

    }

    @Override
    protected void initData() {
        examSitesPresenter.getExamSubject();
    }

    private ArrayList<MultiItemEntity> generateDatas(ExamSelectSubject res) {
        // The same list object is reused and cleared, so contents from an earlier load are
        // dropped.
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        List<ExamSelectSubject.EntityBean> subjectList = res.getEntity();
        for (int a = 0; a < subjectList.size(); a++) {
            leveloneDatas.add(subjectList.get(a));
            // Children are added only while the group has none, so a reloaded group object is not
            // filled twice; a null child list leaves the group without children.
            if (subjectList.get(a).getChildSubjectList() != null && !subjectList.get(a).hasSubItem()) {
                for (int b = 0; b < (subjectList.get(a).getChildSubjectList().size()); b++) {
                    subjectList.get(a).addSubItem(subjectList.get(a).getChildSubjectList().get(b));
                }
            }
        }
        return leveloneDatas;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @OnClick({R.id.exam_sites_back, R.id.exam_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_sites_back:
                finish();
                break;
            case R.id.exam_tips:
                ExamSubjectTipsDialog dialog = new ExamSubjectTipsDialog();
                // The dialog's setting button leads to LearningActivity.
                dialog.setOnSettingClickListener(() -> startActivity(LearningActivity.class));
                dialog.show(getSupportFragmentManager(), "ExamTipsDialog");
                break;
        }
    }

    @Override
    public void onLoreIdClick(int subjectId, int loreId) {
        // Both ids are sent as strings; nothing changes on screen until showSetSubjectSuccess
        // handles the reply.
        examSitesPresenter.setSubject(String.valueOf(subjectId),String.valueOf(loreId));
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExamSubjectNewAct.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
