/*
 * Response holder for the free-paper groups: a success flag, a message and a list of beans, each
 * giving a group id and name, read only through getters.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 自由组卷的分组列表。
 */
public class GroupExamRecordEntity {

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

        private int id;//分组id
        private String name;//分组名称

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
