/*
 * Records whether one question on the local answer card has been answered. It is mutable, so
 * changes made while answering show on the card.
 */
package com.talrivel.saidi.exam.entity;

/**
 * 答题卡上的一题：是否已作答。答题的 adapter 在用户作答时改写它，答题卡据此显示。
 */
public class ExamCardEntity {

    private boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
