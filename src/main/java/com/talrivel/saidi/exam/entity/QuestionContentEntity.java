/*
 * Response holder for one question's content: a success flag, a message and a bean with the
 * question id and its stem, both read through getters.
 */
package com.talrivel.saidi.exam.entity;

/**
 * 一道题的内容：题目id和题干。
 */
public class QuestionContentEntity {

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

        private int id;//题目id
        private String content;//题干（HTML）

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
