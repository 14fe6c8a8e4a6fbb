/*
 * Response holder for the exam-site list: a success flag, a message and a list of id-and-name
 * pairs, all read through getters only.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 考点列表。
 */
public class ExamSitesEntity {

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

    public static class EntityBean {

        private int id;//考点id
        private String name;//考点名称

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
