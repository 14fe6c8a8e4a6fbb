/*
 * Collects free paper-building rules across two screens. Step one sets the name, source, time and
 * ids. Step two sets compose. Gson then serialises the object, and by default omits null fields.
 */
package com.talrivel.saidi.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 自由组卷的规则。第一步页填写后经 Intent 传给第二步页，第二步页补齐题数后以 Gson 转成 JSON 发给服务器。
 */
public class CustomQuestionEntity implements Serializable {

    private String name;//试卷名称
    /**
     * Values are strings of the codes, for example "2" for unanswered questions.
     */
    private String source;//题目来源：1错题 2未做过的题 3不限
    /**
     * Held as a string of minutes, for example "60", and sent unchanged.
     */
    private String time;//考试时长，分钟
    private String subjectId;//专业id
    private String programId;//科目id
    /**
     * Left null on step one. Without it the JSON carries no compose field.
     */
    private ComposeBean compose;//组卷方式

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public ComposeBean getCompose() {
        return compose;
    }

    public void setCompose(ComposeBean compose) {
        this.compose = compose;
    }

    /**
     * 组卷方式：value "1" 按题型（type 中每种题型的题数），"2" 按卷（number 为总题数）。
     */
    public static class ComposeBean implements Serializable {

        /**
         * Read back by step two to decide whether per-type counts or a total is needed.
         */
        private String value;
        /**
         * Set only in whole-paper mode. Otherwise it stays null and is left out of the JSON.
         */
        private String number;
        /**
         * Set only in by-type mode, for example [{"type":"1","number":"10"}] for ten questions of
         * type 1.
         */
        private List<TypeBean> type;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        /**
         * 一种题型及要出的题数。
         */
        public static class TypeBean implements Serializable {

            /**
             * Every nested class implements Serializable because Java serialisation walks the
             * whole object graph. A non-serializable member would make the Intent extra fail with
             * NotSerializableException.
             */
            private String type;//题型，同 QuestionType.EntityBean.type
            private String number;//题数

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Read back so step two can check or total the entered counts.
             */
            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
