/*
 * Response holder listing the question types for free paper assembly. Each bean gives the type
 * code as a string, its display name, and how many questions of that type are available.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 自由组卷可选的题型，每种题型带可出的题数。
 */
public class QuestionType {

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

        private String type;//题型，如 "1" 单选
        private String typeName;//题型名称，如 "单选题"
        private int questionNum;//该题型可出的题数

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getQuestionNum() {
            return questionNum;
        }
    }
}
