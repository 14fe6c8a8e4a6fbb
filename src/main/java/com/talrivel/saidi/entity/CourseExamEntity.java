/*
 * Maps one exercise: a record id, a name, a target score rate and questions. Each question is
 * split into sub-questions that carry the stem, type, options and answer, and CourseExamSection
 * wraps each sub-question as a row for a sectioned list.
 */
package com.talrivel.saidi.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 课程练习：题目及其子题
 */
public class CourseExamEntity {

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

        private int paperId;//本次练习的答题记录id，提交与看结果用
        private String name;//练习名称
        /**
         * A String, so parse it before comparing it with a computed score rate.
         */
        private String scorePercent;//设定得分率
        private List<QuestionMapListBean> questionMapList;//题目

        public int getPaperId() {
            return paperId;
        }

        public String getName() {
            return name;
        }

        public String getScorePercent() {
            return scorePercent;
        }

        public List<QuestionMapListBean> getQuestionMapList() {
            return questionMapList;
        }

        public static class QuestionMapListBean {

            private int id;
            private List<SubTrunksBean> subTrunks;//子题

            public int getId() {
                return id;
            }

            public List<SubTrunksBean> getSubTrunks() {
                return subTrunks;
            }

            public static class SubTrunksBean {

                private int id;
                private String content;//题干（HTML）
                private int type;//1 单选，2 多选，3 判断，4 填空
                /**
                 * LinkedHashMap keeps insertion order, so options list in the order they were
                 * added, e.g. A, B, C, D.
                 */
                private LinkedHashMap<String, String> options;//选项键 → 选项内容（HTML）
                /**
                 * Example: a two-blank answer "x@y" splits on "@" into "x" and "y", one per blank
                 * in order.
                 */
                private String answer;//答案，填空题各空以 "@" 分隔

                public int getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public int getType() {
                    return type;
                }

                public LinkedHashMap<String, String> getOptions() {
                    return options;
                }

                public String getAnswer() {
                    return answer;
                }
            }
        }
    }
}
