/*
 * Loads the first-level subjects through MajorSelectPresenter and shows them as tags in a
 * TagFlowLayout. Tapping a tag ends the host activity at once, returning that subject's id with
 * result code RESULT_SUBJECT. The subjects list feeds the tag adapter, so each reply refills it in
 * place and redraws. A load error shows a retry view, and its retry reloads the list.
 */
package com.talrivel.saidi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.MajorSelectContract;
import com.talrivel.saidi.entity.AllSubjectEntity;
import com.talrivel.saidi.entity.AssortEntry;
import com.talrivel.saidi.presenter.MajorSelectPresenter;
import com.talrivel.saidi.util.Constant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加专业：选择一个一级专业，以 0X45 和 SUBJECT_ID 返回给宿主页面
 */
public class GuideChooseLessonOne extends BaseFragment<MajorSelectPresenter, AssortEntry> implements MajorSelectContract.View {
    /**
     * This value is passed to setResult as the result code instead of a standard result, so the
     * caller tells this outcome apart by this value.
     */
    public static final int RESULT_SUBJECT = 0X45;

    private MajorSelectPresenter majorSelectPresenter;
    private final List<AllSubjectEntity.EntityBean> subjects = new ArrayList<>();
    private TagAdapter<AllSubjectEntity.EntityBean> tagAdapter;

    @Override
    public MajorSelectPresenter getPresenter() {
        if (majorSelectPresenter == null) {
            majorSelectPresenter = new MajorSelectPresenter(getActivity());
        }
        return majorSelectPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson_one;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_content;
    }

    @Override
    protected void initView() {
        TagFlowLayout flowLayout = rootView.findViewById(R.id.guide_choose_lesson_flow);
        // The adapter is built over subjects itself. showAllData changes that list in place and
        // then calls notifyDataChanged rather than making a new adapter.
        tagAdapter = new TagAdapter<AllSubjectEntity.EntityBean>(subjects) {
            @Override
            public View getView(FlowLayout parent, int position, AllSubjectEntity.EntityBean entity) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
                tv.setText(entity.getSubjectName());
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        //选中即返回
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            Intent data = new Intent();
            // position indexes subjects directly, which matches because the adapter draws its tags
            // from the same list.
            data.putExtra(Constant.SUBJECT_ID, subjects.get(position).getId());
            getActivity().setResult(RESULT_SUBJECT, data);
            getActivity().finish();
            // Returning true marks the click as handled.
            return true;
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        majorSelectPresenter.attachView(this, getActivity());
        loadSubjects();
    }

    private void loadSubjects() {
        showLoadingView();
        majorSelectPresenter.querySubjectList();
    }

    @Override
    public void showAllData(AllSubjectEntity allSubjectEntity) {
        subjects.clear();
        // A null entity leaves the list empty, which makes the empty view visible below.
        if (allSubjectEntity.getEntity() != null) {
            subjects.addAll(allSubjectEntity.getEntity());
        }
        tagAdapter.notifyDataChanged();
        rootView.findViewById(R.id.guide_choose_lesson_empty).setVisibility(subjects.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // A failure, unlike a reply with no subjects, offers a retry, and doRetry reloads the
        // list.
        showRetryView();
    }

    @Override
    protected void doRetry() {
        loadSubjects();
    }
}
