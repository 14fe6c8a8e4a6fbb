/*
 * Holds a page of past exam records with scores, type and time, used by the history list and to
 * start a new attempt.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 历史考试记录，分页。
 */
public class ExamMyHistoryEntity {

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
        private int pages;//总页数

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        public static class ListBean {

            /**
             * Passed as recordId to getExamReport or startAgainExam.
             */
            private int id;//考试记录id，查看报告用
            private String name;//试卷名称
            /**
             * 1 for past papers, 2 for site practice, 3 for errors, 4 for free papers.
             */
            private int examType;//1真题 2考点练习 3错题 4自由组卷
            /**
             * Both scores are doubles, so half points survive, for example 7.5 out of 10.
             */
            private double userScore;//用户得分
            private double score;//试卷总分
            /**
             * A display string, not parsed.
             */
            private String createTime;//考试时间

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getExamType() {
                return examType;
            }

            public double getUserScore() {
                return userScore;
            }

            public double getScore() {
                return score;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
