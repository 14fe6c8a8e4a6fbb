/*
 * Response holder for one question while answering: a success flag and message, plus an EntityBean
 * with the question's 1-based position, the paper's question count, and the question itself, typed
 * as the list item of ExamQuestionEntity.
 */
package com.talrivel.saidi.exam.entity;

/**
 * 答题中的一道题（开始考试、上一题/下一题、查看解析时返回）：题目在试卷中的位置、试卷题数和题目本身。
 */
public class ExamQusDetailsEntity {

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

        private int sort;//当前题的序号，从 1 开始
        private int total;//试卷总题数
        private ExamQuestionEntity.EntityBean.ListBean question;

        public int getSort() {
            return sort;
        }

        public int getTotal() {
            return total;
        }

        public ExamQuestionEntity.EntityBean.ListBean getQuestion() {
            return question;
        }
    }
}
