/*
 * Models one page of an expert's question list. total counts questions across all pages, while
 * list holds only this page's entries, so total can exceed list.size(). Each ListBean carries the
 * question id, asker id, text, creation time and reply count.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 专家（老师）的问答列表（分页）
 */
public class ExpertQuestionListEntity {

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

        private int total;//问题总数
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;//问题 id
            private int userId;//提问人
            private String content;//问题内容
            /**
             * Kept as the raw string from the reply; nothing here parses it into a date.
             */
            private String createTime;
            private int replyCount;//回答数

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getReplyCount() {
                return replyCount;
            }
        }
    }
}
