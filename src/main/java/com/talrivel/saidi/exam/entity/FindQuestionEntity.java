/*
 * Response holder whose entity is a single question, typed as the list item of ExamQuestionEntity,
 * alongside the usual success flag and message.
 */
package com.talrivel.saidi.exam.entity;

/**
 * 题目详情（查询题目、开始收藏/错题考试时返回）：entity 为一道题。
 */
public class FindQuestionEntity {

    private boolean success;
    private String message;
    private ExamQuestionEntity.EntityBean.ListBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ExamQuestionEntity.EntityBean.ListBean getEntity() {
        return entity;
    }
}
