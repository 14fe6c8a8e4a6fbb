/*
 * Models one page of the user's questions: EntityBean wraps a list of ListBean entries, each
 * holding the question id, text, creation time and answer count. The id and the count are ints
 * that read 0 when the field is missing, so an unanswered question cannot be told apart from an
 * absent count.
 */
package com.talrivel.saidi.entity;

import java.util.List;

/**
 * 我的提问列表（分页）
 */
public class MyQuestionEntity {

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

            private int id;//问题 id
            private String content;//问题内容
            private String createTime;
            private int replyCount;//回答数

            public int getId() {
                return id;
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
