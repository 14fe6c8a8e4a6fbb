/*
 * Mutable pair of doubles for one answer-card cell in a report: the question's full score and the
 * score the user earned, set and read through plain accessors.
 */
package com.talrivel.saidi.exam.entity;

/**
 * 报告答题卡的一格：该题分值和用户得分。
 */
public class ExamReportQuestionEntity {

    private double score;
    private double userScore;

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getUserScore() {
        return userScore;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }
}
