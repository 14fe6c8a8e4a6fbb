package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * EventBus 消息：填空题的答案。msgFlag 104 为整题的填空（带 examCardEntity），108 为子题的填空（带
 * questionNum）。
 */
public class ExamFillInMessage {

    public int msgFlag;
    public int questionId;//题目id
    public int questionNum;//子题序号
    public List<FillInEntity> fillInEntityList;//全部空的内容
    public ExamCardEntity examCardEntity;//该题的答题卡
}
