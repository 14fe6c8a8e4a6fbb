/*
 * Reply with the full list of first-level subjects the user can add, each with only an id and a
 * name; unlike AllChildSubjectEntity, it carries no child subjects.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 全部一级专业
 */
public class AllSubjectEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;//可添加的一级专业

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

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
