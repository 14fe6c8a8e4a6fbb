/*
 * Loads the second-level subjects for the first-level ids passed in as SUBJECT_IDS. It builds one
 * titled TagFlowLayout per first-level subject inside a LinearLayout. groups and groupFlows are
 * filled together, so index i in one matches index i in the other, and confirm relies on that
 * pairing to read each group's selected tags. confirm builds the id string and finishes the host
 * with RESULT_SUBJECT_CHILD; with nothing selected it only shows a toast.
 */
package com.talrivel.saidi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseFragment;
import com.talrivel.saidi.contract.GuideChooseLessonContract;
import com.talrivel.saidi.entity.AllChildSubjectEntity;
import com.talrivel.saidi.entity.PublicEntity;
import com.talrivel.saidi.presenter.GuideChooseLessonPresenter;
import com.talrivel.saidi.util.Constant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加二级专业：列出 SUBJECT_IDS 中各一级专业的二级专业，可多选。
 * 以 0X46 和 SUBJECT_CHILD_IDS 返回，格式为每个选中项一段 ",一级专业id,二级专业id"，如 ",3,31,3,32"。
 */
public class GuideChooseLessonTwo extends BaseFragment<GuideChooseLessonPresenter, PublicEntity> implements GuideChooseLessonContract.View {
    public static final int RESULT_SUBJECT_CHILD = 0X46;

    private GuideChooseLessonPresenter guideChooseLessonPresenter;
    private LinearLayout groupsLayout;
    /**
     * Read from the arguments in initData and null when none were given. It is passed to the
     * presenter unchanged on every load and retry.
     */
    private String parentIds;
    /**
     * 每个一级专业一组标签，与其数据按下标对应
     */
    private final List<TagFlowLayout> groupFlows = new ArrayList<>();
    private final List<AllChildSubjectEntity.EntityBean> groups = new ArrayList<>();

    @Override
    public GuideChooseLessonPresenter getPresenter() {
        if (guideChooseLessonPresenter == null) {
            guideChooseLessonPresenter = new GuideChooseLessonPresenter(getActivity());
        }
        return guideChooseLessonPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson_two;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_lesson_content;
    }

    @Override
    protected void initView() {
        groupsLayout = rootView.findViewById(R.id.guide_choose_lesson_groups);
        rootView.findViewById(R.id.guide_choose_lesson_ok).setOnClickListener(v -> confirm());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        parentIds = getArguments() != null ? getArguments().getString(Constant.SUBJECT_IDS) : null;
        guideChooseLessonPresenter.attachView(this, getActivity());
        loadChildSubjects();
    }

    private void loadChildSubjects() {
        showLoadingView();
        guideChooseLessonPresenter.querySubjectByParentIds(parentIds);
    }

    @Override
    public void showAllChildData(AllChildSubjectEntity entity) {
        // All three are cleared before rebuilding, so a reload replaces the groups instead of
        // adding a second copy.
        groups.clear();
        groupFlows.clear();
        groupsLayout.removeAllViews();
        if (entity.getEntity() != null) {
            groups.addAll(entity.getEntity());
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (AllChildSubjectEntity.EntityBean group : groups) {
            View groupView = inflater.inflate(R.layout.item_guide_choose_lesson_group, groupsLayout, false);
            ((TextView) groupView.findViewById(R.id.item_guide_group_name)).setText(group.getSubjectName());
            TagFlowLayout flowLayout = groupView.findViewById(R.id.item_guide_group_flow);
            // A group with no child list gets an empty tag set, so it shows only its title and can
            // have no selection.
            List<AllChildSubjectEntity.EntityBean.ChildSubjectListBean> children =
                    group.getChildSubjectList() != null ? group.getChildSubjectList() : new ArrayList<>();
            flowLayout.setAdapter(new TagAdapter<AllChildSubjectEntity.EntityBean.ChildSubjectListBean>(children) {
                @Override
                public View getView(FlowLayout parent, int position, AllChildSubjectEntity.EntityBean.ChildSubjectListBean child) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
                    tv.setText(child.getSubjectName());
                    return tv;
                }
            });
            // Added in the same loop pass that added its group to groups, which keeps the two
            // lists aligned.
            groupFlows.add(flowLayout);
            groupsLayout.addView(groupView);
        }
        rootView.findViewById(R.id.guide_choose_lesson_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 把选中的二级专业拼成 ",一级id,二级id" 的串返回
     */
    private void confirm() {
        StringBuilder childIds = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            AllChildSubjectEntity.EntityBean group = groups.get(i);
            // getSelectedList gives positions within this group's child list, and they are mapped
            // back through the same list that fed the adapter. For example, group 3 with children
            // 31 and 32 both selected gives ",3,31,3,32", and the string always starts with a
            // comma.
            for (Integer position : groupFlows.get(i).getSelectedList()) {
                childIds.append(",").append(group.getId())
                        .append(",").append(group.getChildSubjectList().get(position).getId());
            }
        }
        // An empty builder means no tag was selected in any group, and the host stays open.
        if (childIds.length() == 0) {
            showShortToast("您还没有选择任何科目!");
            return;
        }
        Intent data = new Intent();
        data.putExtra(Constant.SUBJECT_CHILD_IDS, childIds.toString());
        getActivity().setResult(RESULT_SUBJECT_CHILD, data);
        getActivity().finish();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    protected void doRetry() {
        // Reloads with the same parentIds that initData read.
        loadChildSubjects();
    }
}
