/*
 * Holds a result made of a message, a success flag and a list of EntityBean items. Each of those
 * items can carry a list of ChildSubjectListBean items, which gives a two-level tree. Every class
 * here only stores values: the no-argument constructors leave int fields at 0 and reference fields
 * at null, and each getter returns exactly what its setter last stored, with no checks or
 * conversion. Lists are kept by reference, so changes a caller makes to a list after setEntity or
 * setChildSubjectList show through the getters. Typing stops at the second level because the child
 * class declares its own childSubjectList as Object.
 */
package com.talrivel.saidi.entity;

import java.util.List;

public class ExamMajorTvEntity {

    /**
     * Free text that travels with the success flag; nothing here reads or checks it, and it stays
     * null until setMessage is called.
     */
    private String message;
    /**
     * Defaults to false, so an instance that was never filled reports failure through isSuccess.
     */
    private boolean success;
    /**
     * Top-level items; this is null until set rather than an empty list, so callers iterating it
     * must handle null.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's contents.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * Stores the caller's list reference as is; passing null clears the items, and getEntity then
     * returns null.
     */
    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * One top-level item. Its fields mirror those of ChildSubjectListBean, except that placeKeys
     * is a String here and childSubjectList is a typed list, which is what lets items hold
     * children.
     */
    public static class EntityBean {

        /**
         * An int rather than a reference, so a missing value reads as 0 and not null; the same
         * holds for status, createUserId, parentId and count.
         */
        private int id;
        private int status;
        /**
         * Time values are stored as plain strings; nothing here parses them or validates their
         * format.
         */
        private String createTime;
        private String updateTime;
        /**
         * Fields typed Object accept any value, and the class never inspects them; callers must
         * cast to whatever type the field actually holds, and a wrong cast fails with
         * ClassCastException at the caller.
         */
        private Object imageJson;
        private Object imageMap;
        private int createUserId;
        private Object createUser;
        private Object subjectIds;
        private Object subjectList;
        private Object tenantId;
        private String subjectName;
        private String depict;
        /**
         * Links an item to a parent by id only; nothing here resolves the id or checks that such a
         * parent exists.
         */
        private int parentId;
        private String placeKeys;
        private Object queryIds;
        private Object parentIds;
        private Object notIds;
        private Object placeKey;
        private Object courseList;
        /**
         * A plain int with default 0; setCount stores any value, including negatives, without
         * checks.
         */
        private int count;
        /**
         * Typed list of children; each child's own childSubjectList is only an Object, so deeper
         * levels are not typed here.
         */
        private List<ChildSubjectListBean> childSubjectList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getImageJson() {
            return imageJson;
        }

        public void setImageJson(Object imageJson) {
            this.imageJson = imageJson;
        }

        public Object getImageMap() {
            return imageMap;
        }

        public void setImageMap(Object imageMap) {
            this.imageMap = imageMap;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public Object getCreateUser() {
            return createUser;
        }

        public void setCreateUser(Object createUser) {
            this.createUser = createUser;
        }

        public Object getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(Object subjectIds) {
            this.subjectIds = subjectIds;
        }

        public Object getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(Object subjectList) {
            this.subjectList = subjectList;
        }

        public Object getTenantId() {
            return tenantId;
        }

        public void setTenantId(Object tenantId) {
            this.tenantId = tenantId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getPlaceKeys() {
            return placeKeys;
        }

        public void setPlaceKeys(String placeKeys) {
            this.placeKeys = placeKeys;
        }

        public Object getQueryIds() {
            return queryIds;
        }

        public void setQueryIds(Object queryIds) {
            this.queryIds = queryIds;
        }

        public Object getParentIds() {
            return parentIds;
        }

        public void setParentIds(Object parentIds) {
            this.parentIds = parentIds;
        }

        public Object getNotIds() {
            return notIds;
        }

        public void setNotIds(Object notIds) {
            this.notIds = notIds;
        }

        public Object getPlaceKey() {
            return placeKey;
        }

        public void setPlaceKey(Object placeKey) {
            this.placeKey = placeKey;
        }

        public Object getCourseList() {
            return courseList;
        }

        public void setCourseList(Object courseList) {
            this.courseList = courseList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Hands back the stored child list itself, so edits made through it alter this item; it is
         * null when never set.
         */
        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public void setChildSubjectList(List<ChildSubjectListBean> childSubjectList) {
            this.childSubjectList = childSubjectList;
        }

        /**
         * Child item under an EntityBean. Its parentId is just a stored int, and nothing here
         * checks that it matches the id of the EntityBean whose list contains it.
         */
        public static class ChildSubjectListBean {

            private int id;
            private int status;
            private String createTime;
            private String updateTime;
            private Object imageJson;
            private Object imageMap;
            private int createUserId;
            private Object createUser;
            private Object subjectIds;
            private Object subjectList;
            private Object tenantId;
            private String subjectName;
            private String depict;
            private int parentId;
            /**
             * Unlike the parent's list, this field is an Object, so any further nesting must be
             * cast by the caller before use.
             */
            private Object childSubjectList;
            /**
             * This is an Object here but a String in EntityBean, so code that moves this value
             * between the two levels needs a cast or conversion.
             */
            private Object placeKeys;
            private Object queryIds;
            private Object parentIds;
            private Object notIds;
            private Object placeKey;
            private Object courseList;
            private int count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Object getImageJson() {
                return imageJson;
            }

            public void setImageJson(Object imageJson) {
                this.imageJson = imageJson;
            }

            public Object getImageMap() {
                return imageMap;
            }

            public void setImageMap(Object imageMap) {
                this.imageMap = imageMap;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public Object getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(Object subjectIds) {
                this.subjectIds = subjectIds;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getTenantId() {
                return tenantId;
            }

            public void setTenantId(Object tenantId) {
                this.tenantId = tenantId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public Object getChildSubjectList() {
                return childSubjectList;
            }

            /**
             * Accepts any object, including another list, without checking its element type.
             */
            public void setChildSubjectList(Object childSubjectList) {
                this.childSubjectList = childSubjectList;
            }

            public Object getPlaceKeys() {
                return placeKeys;
            }

            public void setPlaceKeys(Object placeKeys) {
                this.placeKeys = placeKeys;
            }

            public Object getQueryIds() {
                return queryIds;
            }

            public void setQueryIds(Object queryIds) {
                this.queryIds = queryIds;
            }

            public Object getParentIds() {
                return parentIds;
            }

            public void setParentIds(Object parentIds) {
                this.parentIds = parentIds;
            }

            public Object getNotIds() {
                return notIds;
            }

            public void setNotIds(Object notIds) {
                this.notIds = notIds;
            }

            public Object getPlaceKey() {
                return placeKey;
            }

            public void setPlaceKey(Object placeKey) {
                this.placeKey = placeKey;
            }

            public Object getCourseList() {
                return courseList;
            }

            public void setCourseList(Object courseList) {
                this.courseList = courseList;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
