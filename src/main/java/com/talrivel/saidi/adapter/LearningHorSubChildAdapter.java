/*
 * Shows attached subjects and their child subjects in one list. Each item's type chooses between
 * the subject row layout and the child row layout.
 */
package com.talrivel.saidi.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.entity.LearningEntity;

import java.util.List;

/**
 * 我的专业：附加的专业及其子专业
 */
public class LearningHorSubChildAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item types the entities must return. Subject items must be AttachSubjectListBean and child
     * items must be ChildSubjectListBean, since convert casts by view type and a mismatch throws
     * ClassCastException.
     */
    public static final int TYPE_SUBJECT = 0;
    public static final int TYPE_CHILD = 1;

    public LearningHorSubChildAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_SUBJECT, R.layout.item_learning_subject);
        addItemType(TYPE_CHILD, R.layout.item_learning_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_SUBJECT:
                helper.setText(R.id.item_learning_subject_name, ((LearningEntity.EntityBean.AttachSubjectListBean) item).getSubjectName());
                // The add button from the shared subject layout is hidden in this list.
                helper.setGone(R.id.item_learning_subject_add, false);
                break;
            case TYPE_CHILD:
                helper.setText(R.id.item_learning_child_name, ((LearningEntity.EntityBean.ChildSubjectListBean) item).getSubjectName());
                break;
            // Items of any other type are left unbound.
            default:
                break;
        }
    }
}
