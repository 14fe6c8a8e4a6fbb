package com.talrivel.saidi.exam.entity;

/**
 * EventBus 消息：子题单选/判断的答案（msgFlag 106）。
 */
public class ExamSubOptionMessage {

    public int msgFlag;
    public int questionId;//题目id
    public int questionNum;//子题序号
    public String questionContent;//选中的选项
}
