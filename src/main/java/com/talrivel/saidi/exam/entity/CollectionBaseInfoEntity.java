/*
 * Holds the server reply for collection info: a success flag, a message and the number of
 * collected questions.
 */
package com.talrivel.saidi.exam.entity;

/**
 * 收藏的基本信息：收藏的题目数。
 */
public class CollectionBaseInfoEntity {

    /**
     * When false, message carries the reason and entity may be absent.
     */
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

        private int questionNum;//收藏的题目数

        public int getQuestionNum() {
            return questionNum;
        }
    }
}
