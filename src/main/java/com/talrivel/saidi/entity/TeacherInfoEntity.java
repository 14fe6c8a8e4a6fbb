/*
 * Parsed expert-detail response: a success flag, a message, and an entity saying whether questions
 * may be asked of this teacher and what the current user's subscription record is.
 */
package com.talrivel.saidi.entity;

/**
 * 专家（老师）详情
 */
public class TeacherInfoEntity {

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

        private int isQuestion;//1 可向该老师提问
        private SubScriptBean subScript;//当前用户对该老师的订阅，未订阅过为 null

        public int getIsQuestion() {
            return isQuestion;
        }

        public SubScriptBean getSubScript() {
            return subScript;
        }

        public static class SubScriptBean {

            private String id;//订阅记录 id
            /**
             * Status is a String, so callers must compare it with "1" or "2" as text, not as
             * numbers.
             */
            private String status;//"1" 已订阅，"2" 已取消

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
