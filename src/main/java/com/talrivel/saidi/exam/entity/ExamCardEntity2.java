/*
 * Holds the server's answer card: one entry per question with its sequence number and answered
 * flag.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 服务器的答题卡：按顺序的每道题及是否已作答（与本地的 ExamCardEntity 不同）。
 */
public class ExamCardEntity2 {

    private boolean success;
    private String message;
    /**
     * Unlike the other replies, entity is a list, one element per question.
     */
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

        private int questionId;//题目id
        /**
         * Counts from 1, so sort 3 matches list index 2 and the sort argument of getNewCourseExam.
         */
        private int sort;//序号，从 1 开始
        private boolean finish;//是否已作答

        public int getQuestionId() {
            return questionId;
        }

        public int getSort() {
            return sort;
        }

        public boolean isFinish() {
            return finish;
        }
    }
}
