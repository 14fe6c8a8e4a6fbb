/*
 * Models the user's chosen subjects for a two-level expandable list built on the
 * BaseRecyclerViewAdapterHelper types. SubjectListBean and AttachSubjectListBean both report item
 * type 0 and level 0, so the adapter treats both as header rows. ChildSubjectListBean reports type
 * 1 and forms the rows beneath them. Both header types extend AbstractExpandableItem, whose
 * sub-item list is separate from the parsed childSubjectList, so children must be added as
 * sub-items before a header can expand.
 */
package com.talrivel.saidi.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 我的专业：已选的一级专业（subjectList）和附加的专业（attachSubjectList），各带子专业
 */
public class LearningEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<SubjectListBean> subjectList;
        private List<AttachSubjectListBean> attachSubjectList;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public List<AttachSubjectListBean> getAttachSubjectList() {
            return attachSubjectList;
        }

        /**
         * 一级专业（可展开，子项为子专业）
         */
        public static class SubjectListBean extends AbstractExpandableItem<ChildSubjectListBean> implements MultiItemEntity {

            private int id;
            private String subjectName;
            private List<ChildSubjectListBean> childSubjectList;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public List<ChildSubjectListBean> getChildSubjectList() {
                return childSubjectList;
            }

            /**
             * Type 0 marks a header row; this value must match the layout the adapter registers
             * for headers.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Level 0 puts this row at the top of the expand hierarchy; the child type has no
             * getLevel because it is not expandable.
             */
            @Override
            public int getLevel() {
                return 0;
            }
        }

        /**
         * 附加的专业（可展开，子项为子专业）
         */
        public static class AttachSubjectListBean extends AbstractExpandableItem<ChildSubjectListBean> implements MultiItemEntity {

            /**
             * Unlike SubjectListBean, this type carries no id.
             */
            private String subjectName;
            private List<ChildSubjectListBean> childSubjectList;

            public String getSubjectName() {
                return subjectName;
            }

            public List<ChildSubjectListBean> getChildSubjectList() {
                return childSubjectList;
            }

            /**
             * Same type as SubjectListBean, so attached subjects render with the same header
             * layout.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Same level as SubjectListBean, so both kinds of header sit at the top of the
             * hierarchy.
             */
            @Override
            public int getLevel() {
                return 0;
            }
        }

        /**
         * 子专业
         */
        public static class ChildSubjectListBean implements MultiItemEntity {

            private String subjectName;

            public String getSubjectName() {
                return subjectName;
            }

            /**
             * Type 1 marks a child row, distinct from the headers' 0.
             */
            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
