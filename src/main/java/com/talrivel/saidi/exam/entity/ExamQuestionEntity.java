/*
 * Holds one page of questions with answers, analysis and user answers, plus the total page count.
 * Report, error-book and analysis screens read it, and the question bean is shared by several
 * other entities.
 */
package com.talrivel.saidi.exam.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 一页试题（含答案和解析），entity.pages 为总页数。
 */
public class ExamQuestionEntity {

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

        /**
         * One page of questions, in server order.
         */
        private List<ListBean> list;
        private int pages;//总页数

        public List<ListBean> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }

        /**
         * 一道试题。
         */
        public static class ListBean {

            private int id;//题目id
            /**
             * Counts from 1, matching the answer card's sort.
             */
            private int sort;//在试卷中的序号，从 1 开始
            /**
             * Determines how options and answers are read, for example one letter for single
             * choice and several for multiple choice.
             */
            private int type;//1单选 2多选 3判断 4填空
            private String content;//题干（HTML）
            /**
             * 选项，按顺序，key 为选项（如 "A"），value 为选项内容（HTML）。
             */
            private LinkedHashMap<String, String> options;
            /**
             * For example, "AC" for multiple choice, or "x@y" for a two-blank fill-in, the same
             * format ExamFillInMessage.answer() builds.
             */
            private String answer;//正确答案，多选如 "AC"，填空各空以 "@" 分隔
            /**
             * Has a setter, so screens can overwrite it locally after the user answers.
             */
            private String userAnswer;//用户答案，格式同 answer
            private String analysis;//解析（HTML）
            /**
             * A double, so fractional points are kept.
             */
            private double score;//该题分值
            /**
             * An empty value means there is no video.
             */
            private String videoUrl;//题目视频，没有时为空
            /**
             * The setter lets screens update the flag after a collect call succeeds without
             * reloading the page.
             */
            private boolean collected;//是否已收藏

            public int getId() {
                return id;
            }

            public int getSort() {
                return sort;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public LinkedHashMap<String, String> getOptions() {
                return options;
            }

            public String getAnswer() {
                return answer;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public String getAnalysis() {
                return analysis;
            }

            public double getScore() {
                return score;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public boolean isCollected() {
                return collected;
            }

            public void setCollected(boolean collected) {
                this.collected = collected;
            }
        }
    }
}
