package com.talrivel.saidi.exam.entity;

/**
 * EventBus 消息：子题多选的答案（msgFlag 107）。
 */
public class ExamMultiOptionEntity {

    public int msgFlag;
    public int questionId;//题目id
    public int questionNum;//子题序号
    public String optionsBeanCList;//选中的选项拼在一起，如 "AC"
}
