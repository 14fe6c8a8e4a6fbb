/*
 * Carries one fill-in question's answers over EventBus. The flag tells whether it applies to a
 * whole question or a sub-question, and answer() turns the blanks into the server's '@'-joined
 * format.
 */
package com.talrivel.saidi.exam.entity;

import android.text.TextUtils;

import java.util.ArrayList;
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

    /**
     * 作答：各空去掉首尾空白后以 @ 相连；每个空都没填时为 ""
     */
    public String answer() {
        // fillInEntityList must be non-null before calling. An empty list leaves empty true and
        // returns "".
        List<String> parts = new ArrayList<>();
        boolean empty = true;
        for (FillInEntity fillIn : fillInEntityList) {
            // A null blank counts as "". For example, blanks " a ", null and "b" give parts a, ""
            // and b, so the result is "a@@b". If all blanks are blank, the result is "".
            String content = fillIn.getQuestionContent() == null ? "" : fillIn.getQuestionContent().trim();
            parts.add(content);
            empty &= content.isEmpty();
        }
        return empty ? "" : TextUtils.join("@", parts);
    }
}
