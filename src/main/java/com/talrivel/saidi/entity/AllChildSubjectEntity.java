/*
 * Reply listing the chosen first-level subjects, each with an id, a name and its second-level
 * subjects. The two levels have the same id and subjectName shape but are separate classes. Child
 * entries carry no list of their own, so the nesting stops at two levels.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 所选专业下的子专业
 */
public class AllChildSubjectEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;//所选一级专业，各带其二级专业

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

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
         * A second-level subject holds no reference back to its parent, so callers keep the
         * enclosing EntityBean to know which first-level subject it belongs to.
         */
        public static class ChildSubjectListBean {

            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
