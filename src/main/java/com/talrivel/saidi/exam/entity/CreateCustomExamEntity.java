/*
 * Wraps the server reply for a newly created exam. Only the inner bean is Serializable, so only
 * the inner bean can be placed in an Intent.
 */
package com.talrivel.saidi.exam.entity;

import java.io.Serializable;

/**
 * 新建的一场考试（练习、错题、自由组卷、真题、再考一次都返回它），entity 交给答题页。
 */
public class CreateCustomExamEntity {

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

    /**
     * Serializable，答题页经 Intent 接收。
     */
    public static class EntityBean implements Serializable {

        /**
         * Used to fetch questions and save answers during the exam, and later as the report's
         * record id.
         */
        private int journalId;//本次答题记录id（交卷后即报告的 recordId）
        private int examId;//试卷id
        private int courseId;//试卷所属课程/科目id
        private String name;//试卷名称
        /**
         * For example, 0 means untimed and 90 means a 90-minute countdown.
         */
        private int duration;//考试时长，分钟，0 为不限时
        /**
         * Same codes as ExamMyHistoryEntity.ListBean.examType.
         */
        private int examType;//1真题 2考点练习 3错题 4自由组卷

        /**
         * Only getters exist, so the answering screen reads these values but cannot change them.
         */
        public int getJournalId() {
            return journalId;
        }

        public int getExamId() {
            return examId;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }

        public int getDuration() {
            return duration;
        }

        public int getExamType() {
            return examType;
        }
    }
}
