/*
 * One blank of a fill-in question. Its number string is fixed at construction, while the typed
 * content can be replaced through setQuestionContent as the user edits.
 */
package com.talrivel.saidi.exam.entity;

/**
 * 填空题的一个空：空的编号（如 "1,"）和用户填写的内容。
 */
public class FillInEntity {

    private String questionNum;
    private String questionContent;

    public FillInEntity(String questionNum, String questionContent) {
        this.questionNum = questionNum;
        this.questionContent = questionContent;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }
}
