/*
 * Response holder for the exam subject tree: a list of top-level subjects, each carrying its child
 * subjects. Top-level beans extend the list library's expandable item so an adapter can open and
 * close their children. Both levels report an item type, which tells a multi-item adapter which
 * layout a row uses.
 */
package com.talrivel.saidi.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 考试科目树：一级科目及其子科目。一级科目是可展开的列表项（item type 0），子科目是其下的列表项（item
 * type 1）。
 */
public class ExamSelectSubject {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * 一级科目。子项需由调用方用 addSubItem 从 childSubjectList 加入。
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildSubjectListBean> implements MultiItemEntity {

        private int id;
        private String subjectName;
        private int parentId;
        private List<ChildSubjectListBean> childSubjectList;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getParentId() {
            return parentId;
        }

        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        @Override
        public int getItemType() {
            // Type 0 marks a top-level row. ChildSubjectListBean returns 1, and the two values
            // must stay distinct for the adapter to tell the rows apart.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 places top-level subjects at the root of the expandable hierarchy.
            return 0;
        }

        /**
         * 子科目（考点所属的 lore）。
         */
        public static class ChildSubjectListBean implements MultiItemEntity {

            private int id;
            private String subjectName;
            private int parentId;//所属一级科目的 id

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public int getParentId() {
                return parentId;
            }

            @Override
            public int getItemType() {
                // Type 1 marks a child row shown under an expanded top-level subject.
                return 1;
            }
        }
    }
}
