/*
 * Renders a two-level subject tree in one list. Level-0 subject rows expand or collapse their
 * children in place. Level-1 child rows pass their parent id and own id to an optional listener.
 * The int item type of each entity selects the layout, and convert uses it to decide which entity
 * class to cast to.
 */
package com.talrivel.saidi.exam.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.entity.ExamSelectSubject;

import java.util.ArrayList;

/**
 * 考试科目树：一级科目（item type 0）点击展开/收起，子科目（item type 1）点击交给 OnLoreIdClickListener
 */
public class ExamSubjectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item-type keys used with addItemType. An entity's item type must match one of these, or
     * convert binds nothing for it.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Optional. Child clicks do nothing until it is set.
     */
    private OnLoreIdClickListener onLoreIdClickListener;

    /**
     * Both types must be registered before rows are bound, or the adapter has no layout for the
     * type.
     */
    public ExamSubjectAdapter(ArrayList<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_exam_subject_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_exam_subject_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast assumes every type-0 item is a top-level subject bean. A type mismatch
                // throws ClassCastException at bind time.
                final ExamSelectSubject.EntityBean subject = (ExamSelectSubject.EntityBean) item;
                helper.setText(R.id.exam_subject_parent_name, subject.getSubjectName());
                // 展开时箭头朝下，收起时朝右
                helper.getView(R.id.exam_subject_parent_arrow).setRotation(subject.isExpanded() ? 90 : 0);
                helper.itemView.setOnClickListener(v -> {
                    // The position is read when the click happens, not captured at bind time.
                    // Expanding or collapsing rows above this one shifts positions after binding.
                    int pos = helper.getAdapterPosition();
                    // Expand inserts the children after this row and collapse removes them. The
                    // arrow rotation updates when the row is rebound.
                    if (subject.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ExamSelectSubject.EntityBean.ChildSubjectListBean child = (ExamSelectSubject.EntityBean.ChildSubjectListBean) item;
                helper.setText(R.id.exam_subject_child_name, child.getSubjectName());
                helper.itemView.setOnClickListener(v -> {
                    if (onLoreIdClickListener != null) {
                        // The child's parent id is passed as subjectId and its own id as loreId.
                        onLoreIdClickListener.onLoreIdClick(child.getParentId(), child.getId());
                    }
                });
                break;
        }
    }

    public void setOnLoreIdClickListener(OnLoreIdClickListener onLoreIdClickListener) {
        this.onLoreIdClickListener = onLoreIdClickListener;
    }

    /**
     * 点击子科目：subjectId 为所属一级科目id，loreId 为子科目id
     */
    public interface OnLoreIdClickListener {
        void onLoreIdClick(int subjectId, int loreId);
    }
}
