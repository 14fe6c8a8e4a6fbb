/*
 * Shows first-level subjects with their selected second-level subjects in one list. Subject rows
 * show an add button, and tapping it passes that subject's id to the listener the caller sets.
 * Child rows show only the name.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LearningEntity;

import java.util.List;

/**
 * 我的专业：一级专业（可添加二级专业）及其下已选的二级专业
 */
public class LearningHorSubTestAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Subject items must be SubjectListBean and child items must be ChildSubjectListBean, because
     * convert casts according to the view type.
     */
    public static final int TYPE_SUBJECT = 0;
    public static final int TYPE_CHILD = 1;

    private OnStudyListener onStudyListener;

    public LearningHorSubTestAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_SUBJECT, R.layout.item_learning_subject);
        addItemType(TYPE_CHILD, R.layout.item_learning_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_SUBJECT:
                LearningEntity.EntityBean.SubjectListBean subject = (LearningEntity.EntityBean.SubjectListBean) item;
                helper.setText(R.id.item_learning_subject_name, subject.getSubjectName());
                // Visible here, unlike the other subject adapters. A new click listener is set on
                // every bind, so a recycled row reports the id of the subject it now shows.
                helper.setGone(R.id.item_learning_subject_add, true);
                //为该专业添加二级专业
                helper.getView(R.id.item_learning_subject_add).setOnClickListener(v -> {
                    // The listener is read at tap time, so it may be set after the list is shown;
                    // without one, taps do nothing.
                    if (onStudyListener != null) {
                        onStudyListener.onStudyListener(subject.getId());
                    }
                });
                break;
            case TYPE_CHILD:
                LearningEntity.EntityBean.ChildSubjectListBean child = (LearningEntity.EntityBean.ChildSubjectListBean) item;
                helper.setText(R.id.item_learning_child_name, child.getSubjectName());
                break;
            default:
                break;
        }
    }

    public void setOnStudyListener(OnStudyListener onStudyListener) {
        this.onStudyListener = onStudyListener;
    }

    public interface OnStudyListener {
        /**
         * @param parentCategoryId 一级专业 id
         */
        void onStudyListener(int parentCategoryId);
    }
}
