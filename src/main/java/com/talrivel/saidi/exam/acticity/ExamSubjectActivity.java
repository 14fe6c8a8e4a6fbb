/*
 * Shows exam subjects as an expandable two-level list and, when a child item is chosen, opens
 * either practice or error-test questions for that lore id. Data goes from initData or
 * reloadActivity through ExamSitesPresenter.getExamSubject to showDataSuccess, which flattens the
 * result with generateDatas into a fresh ExamSubjectAdapter and expands every group.
 * examSitesPresenter is set in getPresenter and used in initView, initData and reloadActivity, so
 * getPresenter must have run before them. The launching intent's type extra picks the destination
 * screen.
 */
package com.talrivel.saidi.exam.acticity;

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
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.exam.adapter.ExamSubjectAdapter;
import com.talrivel.saidi.exam.contract.ExamSitesContract;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;
import com.talrivel.saidi.exam.presenter.ExamSitesPresenter;

import java.util.ArrayList;
import java.util.List;

public class ExamSubjectActivity extends BaseActivity<ExamSitesPresenter, ExamSelectSubject> implements ExamSitesContract.View, ExamSubjectAdapter.OnLoreIdClickListener {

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
        // Creates a new presenter on each call and stores it, so the field holds the most recent
        // one.
        examSitesPresenter = new ExamSitesPresenter(this);
        return examSitesPresenter;
    }

    @Override
    public void showDataSuccess(ExamSelectSubject entity) {
        // Each result builds a new adapter, while the layout manager created in initView is
        // reused.
        ArrayList<MultiItemEntity> res = generateDatas(entity);
        examSubjectAdapter = new ExamSubjectAdapter(res);
        examSubjectAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSubjectAdapter);
        examSitesRecyclerView.setLayoutManager(manager);
        // expandAll shows every child subject under its group without a tap.
        examSubjectAdapter.expandAll();
    }

    @Override
    public void showSetSubjectSuccess(ExamSelectSubject entity) {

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
            // Children are added only while the group has none, so a group object seen again does
            // not get them twice; a group with three child subjects gains three sub items on the
            // first pass and none later. A null child list leaves the group without children.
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

    @OnClick(R.id.exam_sites_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoreIdClick(int subjectId,int loreId) {
        // A missing extra reads as 0; type 1 opens practice, and any other value, such as 0 or 2,
        // opens the error test.
        int type = getIntent().getIntExtra("type",0);
        if (type == 1){
            ExamPracticeActivity.start(ExamSubjectActivity.this, String.valueOf(loreId));
        }else {
            ExamErrorTestActivity.start(ExamSubjectActivity.this, String.valueOf(loreId));
        }

    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExamSubjectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
