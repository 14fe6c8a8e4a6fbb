/*
 * Models one page of the user's messages: EntityBean wraps the list, and each ListBean is one
 * message with its id, owner id, read status, HTML content and creation time. status is the only
 * field in this file with a setter, so a message can be switched to read in memory without
 * building a new object.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 我的消息列表（分页）
 */
public class MsgEntity {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private int userId;
            private int status;//1 未读；本地标为已读后是 -1
            private String context;//消息内容（HTML）
            private String createTime;//yyyy-MM-dd HH:mm:ss

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Changes only this object; nothing in this class sends the new value anywhere.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
