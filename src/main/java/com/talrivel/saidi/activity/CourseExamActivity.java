/*
 * Loads a practice paper for one course chapter and shows each question as its own list of
 * sub-question sections. Answers sent by the sub-question views over EventBus are collected into a
 * map keyed by sub-question id. Every answer message goes through answer, which finds the
 * sub-question by question id and 1-based position. submit sends that map with the paper id, and
 * showExamFinishData opens the report page with the incoming extras plus the result fields, then
 * closes this page.
 */
package com.talrivel.saidi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.adapter.CourseExamSubTrunkAdapter;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.contract.CourseExamContract;
import com.talrivel.saidi.entity.CourseExamEntity;
import com.talrivel.saidi.entity.CourseExamSection;
import com.talrivel.saidi.entity.ExamForCourseEntity;
import com.talrivel.saidi.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saidi.exam.entity.ExamCardEntity;
import com.talrivel.saidi.exam.entity.ExamFillInMessage;
import com.talrivel.saidi.exam.entity.ExamMultiOptionEntity;
import com.talrivel.saidi.exam.entity.ExamSubOptionMessage;
import com.talrivel.saidi.presenter.CourseExamPresenter;
import com.talrivel.saidi.util.Constant;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 随堂练习：课程播放完一节后，从 GotoCourseExamPop 进入。每道题的子题一组（CourseExamSubTrunkAdapter），
 * 子题的作答由 EventBus 传来（106 单选/判断、107 多选、108 填空），提交后进入 CourseExamReportActivity。
 * 进入时的课程参数（课程id、类型、图片、名称、目录id）原样交给结果页的"继续学习"。
 */
public class CourseExamActivity extends BaseActivity<CourseExamPresenter, CourseExamEntity> implements CourseExamContract.View {

    private CourseExamPresenter courseExamPresenter;
    /**
     * Null until the paper loads; answer and submit ignore input until then.
     */
    private CourseExamEntity.EntityBean exam;
    /**
     * 子题id → 答案
     */
    private final Map<Integer, String> answers = new LinkedHashMap<>();
    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_exam_state_view);
    }

    @Override
    protected void reloadActivity() {
        loadExam();
    }

    @Override
    public CourseExamPresenter getPresenter() {
        courseExamPresenter = new CourseExamPresenter(this);
        return courseExamPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_exam;
    }

    @Override
    protected void initView() {
        courseExamPresenter.attachView(this, this);
        findViewById(R.id.course_exam_back).setOnClickListener(v -> finish());
        findViewById(R.id.course_exam_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        loadExam();
    }

    private void loadExam() {
        // A missing extra gives an id of 0. The user id is the base class's localUserId.
        courseExamPresenter.getCourseExam(String.valueOf(getIntent().getIntExtra(Constant.COURSEID, 0)),
                String.valueOf(getIntent().getIntExtra("catalogId", 0)), String.valueOf(localUserId));
    }

    @Override
    public void showDataSuccess(CourseExamEntity entity) {
        exam = entity.getEntity();
        ((TextView) findViewById(R.id.course_exam_title)).setText(exam.getName());
        LinearLayout questions = findViewById(R.id.course_exam_questions);
        // A reload clears the old lists and any answers given so far, so stored answers always
        // belong to the current paper.
        questions.removeAllViews();
        answers.clear();
        for (CourseExamEntity.EntityBean.QuestionMapListBean question : exam.getQuestionMapList()) {
            List<CourseExamSection> sections = new ArrayList<>();
            for (CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean trunk : question.getSubTrunks()) {
                // Each sub-question gives two sections, a header with its content and then the
                // item, so n sub-questions make 2n rows.
                sections.add(new CourseExamSection(true, trunk.getContent()));
                sections.add(new CourseExamSection(trunk));
            }
            RecyclerView list = new RecyclerView(this);
            // Nested scrolling is off so that the enclosing layout scrolls all the question lists
            // together.
            list.setNestedScrollingEnabled(false);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new CourseExamSubTrunkAdapter(R.layout.item_course_exam_sub_trunk, R.layout.item_course_exam_sub_trunk_head,
                    sections, question.getId(), new ExamCardEntity()));
            questions.addView(list);
        }
    }

    /**
     * 题目 questionId 的第 questionNum 道子题作答
     */
    private void answer(int questionId, int questionNum, String answer) {
        if (exam == null) {
            return;
        }
        for (CourseExamEntity.EntityBean.QuestionMapListBean question : exam.getQuestionMapList()) {
            List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean> list = question.getSubTrunks();
            // questionNum is 1-based: questionNum 2 reads the second sub-question at index 1. A
            // value of 0, or one past the list size, is ignored.
            if (question.getId() != questionId || questionNum < 1 || questionNum > list.size()) {
                continue;
            }
            int trunkId = list.get(questionNum - 1).getId();
            // An empty answer removes the entry, so cleared choices are not submitted. A repeat
            // answer replaces the old value but keeps its place in the LinkedHashMap's
            // first-answer order.
            if (TextUtils.isEmpty(answer)) {
                answers.remove(trunkId);
            } else {
                answers.put(trunkId, answer);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubOption(ExamSubOptionMessage message) {
        answer(message.questionId, message.questionNum, message.questionContent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiOption(ExamMultiOptionEntity message) {
        answer(message.questionId, message.questionNum, message.optionsBeanCList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFillIn(ExamFillInMessage message) {
        // Fill-in messages with other flags are meant for other receivers and are dropped here.
        if (message.msgFlag != Constant.EXAM_FRG_TO_ACTIVITY_SUB_FILLIN) {
            return;
        }
        answer(message.questionId, message.questionNum, message.answer());
    }

    private void submit() {
        if (exam == null) {
            return;
        }
        // Unanswered sub-questions have no entry in the map, so only answered ones go into the
        // record.
        courseExamPresenter.saveCourseExam(ExamBeginAcitivity.answerRecord(answers), String.valueOf(localUserId), String.valueOf(exam.getPaperId()));
    }

    @Override
    public void showExamFinishData(ExamForCourseEntity entity) {
        // Copies the incoming extras so the course parameters pass through to the report's
        // continue-learning button.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        bundle.putString("examRecordId", String.valueOf(exam.getPaperId()));
        bundle.putString("scorePercent", exam.getScorePercent());
        // The submission time from the device clock, formatted as year-month-day hour:minute.
        bundle.putString("examTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        startActivity(CourseExamReportActivity.class, bundle);
        // Closing here means pressing back on the report does not return to the finished paper.
        finish();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
