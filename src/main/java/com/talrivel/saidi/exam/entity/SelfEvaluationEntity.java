/*
 * Response holder for an exam report. Its entity pairs an exam record with an answer card. The
 * record holds accuracy, the user score against the paper's total score, time spent, the correct
 * count and the exam points in order. The card lists each question's full score and the user's
 * score. No setters exist, so all values are read through getters only.
 */
package com.talrivel.saidi.exam.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 考试报告：考试记录（正确率、得分、用时、答对题数、考点）和答题卡。
 */
public class SelfEvaluationEntity {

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

        private ExamRecordBean examRecord;
        private CardDataBean cardData;

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public CardDataBean getCardData() {
            return cardData;
        }

        public static class ExamRecordBean {

            private int id;//考试记录id
            private String name;//试卷名称
            private double accuracy;//正确率，百分数，如 87.5
            private double userScore;//用户得分
            private double score;//试卷总分
            private long examTime;//用时，秒
            private int rightNum;//答对题数
            /**
             * 考点，按顺序，key 为考点 id，value 为考点内容（HTML）。
             */
            private LinkedHashMap<String, String> allPointMap;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public double getUserScore() {
                return userScore;
            }

            public double getScore() {
                return score;
            }

            public long getExamTime() {
                return examTime;
            }

            public int getRightNum() {
                return rightNum;
            }

            /**
             * Returns the stored LinkedHashMap itself, so iteration follows insertion order, which
             * is the order the points were given in.
             */
            public LinkedHashMap<String, String> getAllPointMap() {
                return allPointMap;
            }
        }

        /**
         * Wraps the answer-card list one level below the record, matching the nested cardData
         * object of the response.
         */
        public static class CardDataBean {

            /**
             * 按题目顺序的答题卡。
             */
            private List<CardDataListBean> cardDataList;

            public List<CardDataListBean> getCardDataList() {
                return cardDataList;
            }

            /**
             * One cell per question, e.g. 2.0 and 1.0 when half of a two-point question was
             * earned.
             */
            public static class CardDataListBean {

                private double questionScore;//该题分值
                private double userScore;//用户得分

                public double getQuestionScore() {
                    return questionScore;
                }

                public double getUserScore() {
                    return userScore;
                }
            }
        }
    }
}
