/*
 * Wraps the category response as a success flag, a message and a map of category lists. The
 * children of a category are found by its id used as a String key, so a category with id "5" has
 * its children at entity.get("5").
 */
package com.talrivel.saidi.entity;

import java.util.List;
import java.util.Map;

/**
 * 小班课分类：键 "0" 为一级分类，其余键为父分类 id，值为其子分类
 */
public class ClassRoomKindEntity {

    private boolean success;
    private String message;
    /**
     * Map.get returns null for a parent id that has no entry, so check the result before iterating
     * a child list.
     */
    private Map<String, List<EntityBean>> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, List<EntityBean>> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String id;
        private String subjectName;

        /**
         * Unlike most beans in this package, entries can also be built on the client through this
         * constructor, not only read from a response.
         */
        public EntityBean(String id, String subjectName) {
            this.id = id;
            this.subjectName = subjectName;
        }

        public String getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
