/*
 * Response holder for the personal exam statistics: a success flag, a message and one bean with
 * counts, rank, correct rate and score.
 */
package com.talrivel.saidi.exam.entity;

/**
 * 考试首页的个人统计：做题总数、试卷数、排名、正确率、得分。
 */
public class MyExamCountEntity {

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

        private int totalNum;//做题总数
        private int paperNum;//做过的试卷数
        private int rank;//排名
        private double rightPercent;//正确率，百分数
        private double score;//得分

        public int getTotalNum() {
            return totalNum;
        }

        public int getPaperNum() {
            return paperNum;
        }

        public int getRank() {
            return rank;
        }

        /**
         * The rate is on a 0-100 scale. ExamMainFragment divides it by 100 for the wave level, so
         * 87.5 becomes 0.875.
         */
        public double getRightPercent() {
            return rightPercent;
        }

        public double getScore() {
            return score;
        }
    }
}
