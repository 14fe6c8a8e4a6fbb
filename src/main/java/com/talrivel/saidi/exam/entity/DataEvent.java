/*
 * Carries the list of questions loaded on the report page to the analysis page as a sticky event.
 */
package com.talrivel.saidi.exam.entity;

import java.util.List;

/**
 * 粘性 EventBus 事件：报告页加载好的全部试题，交给解析页。
 */
public class DataEvent {

    /**
     * The caller's list is stored without copying, so sender and receiver share one list.
     */
    private final List<ExamQuestionEntity.EntityBean.ListBean> data;

    public DataEvent(List<ExamQuestionEntity.EntityBean.ListBean> data) {
        this.data = data;
    }

    public List<ExamQuestionEntity.EntityBean.ListBean> getData() {
        return data;
    }
}
