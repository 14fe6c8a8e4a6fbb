/*
 * Covers a lesson's practice from two ends. In the first test, a bought course's lesson is played
 * to its end, the practice offered then is answered and submitted, and the report and its retry
 * are checked. In the second test, the practice is opened directly, and a stem picture is opened
 * after an option is chosen, to check that the choice stays shown. row and choose are shared by
 * both: row taps a question open and returns its nested option list, and choose taps options in
 * that list. A practice is identified by course 1001 and catalog 10012.
 */
package com.talrivel.saidi.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.CourseExamActivity;
import com.talrivel.saidi.activity.CourseExamReportActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.entity.DirectoryMessage;
import com.talrivel.saidi.exam.acticity.ExamPhotoActivity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;
import com.talrivel.saidi.widget.SampleControlVideo;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class CourseExamTest {

    /** EXAM-14: when a lesson's video ends the player offers its practice; answer, submit, see the result, practise again. */
    @Test
    public void practiceAfterALesson() {
        // User 1 must own course 1001 before its study button leads to playback.
        Host.server().store().addBuy(1, 1001, 0);
        Host.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV2Activity.class)
                .putExtra(Constant.COURSEID, 1001);
        CourseDetailV2Activity detail = Robolectric.buildActivity(CourseDetailV2Activity.class, intent).setup().get();
        TextView study = detail.findViewById(R.id.tv_study);
        // 目录到了（详情页把它发给各个 tab）才能开始学习
        Host.await(() -> "我要学习".equals(study.getText().toString())
                && EventBus.getDefault().getStickyEvent(DirectoryMessage.class) != null
                && EventBus.getDefault().getStickyEvent(DirectoryMessage.class).directoryEntity != null);
        study.performClick();
        SampleControlVideo player = detail.findViewById(R.id.coursePlayer);
        Host.await(() -> player.getCurrentState() == 2 && player.getDuration() > 0);
        // Advances the main looper's clock by the whole video duration, so playback reaches its
        // end with no real time passing and the player's practice popup appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.getDuration()));
        Screens.popup().findViewById(R.id.course_exam_goto).performClick();

        CourseExamActivity practice = Screens.next(CourseExamActivity.class);
        LinearLayout questions = practice.findViewById(R.id.course_exam_questions);
        // The questions arrive as a single RecyclerView inside the container.
        Host.await(() -> questions.getChildCount() == 1);
        RecyclerView list = (RecyclerView) questions.getChildAt(0);
        // Opens the first row before its text is read.
        Screens.clickItem(list, 0);
        assertTrue(Screens.texts(list).get(0).startsWith("问题(1): 本金 1000 元"));
        choose(list, 1, 1);              // 单选 B，对
        choose(list, 3, 0, 1);           // 多选 AB，少选 C，错
        choose(list, 5, 0);              // 判断 A，对
        RecyclerView blanks = row(list, 7);
        String[] fills = {"时间价值", "本金"};
        // Each blank is clicked open, then its edit field is focused and given the text.
        for (int b = 0; b < fills.length; b++) {
            Screens.clickItem(blanks, b);
            EditText edit = Screens.itemAt(blanks, b).findViewById(R.id.exam_fill_edit);
            edit.requestFocus();
            edit.setText(fills[b]);
        }
        practice.findViewById(R.id.course_exam_submit).performClick();

        CourseExamReportActivity report = Screens.next(CourseExamReportActivity.class);
        TextView detailLine = report.findViewById(R.id.course_exam_report_score_detail);
        Host.await(() -> detailLine.getText().length() > 0);
        assertEquals("设定得分率 60%，你的得分率 75.0%", detailLine.getText().toString());
        // The report lists four rows, matching the four questions answered above.
        assertEquals(4, ((RecyclerView) report.findViewById(R.id.course_exam_report_list_view)).getAdapter().getItemCount());
        report.findViewById(R.id.course_exam_report_again).performClick();
        CourseExamActivity again = Screens.next(CourseExamActivity.class);
        // Retrying reopens the same catalog 10012 that the lesson's practice used.
        assertEquals(10012, again.getIntent().getIntExtra("catalogId", 0));
        Host.await(() -> ((LinearLayout) again.findViewById(R.id.course_exam_questions)).getChildCount() == 1);
    }

    /** Opening a picture in a question's stem leaves the chosen answers shown. */
    @Test
    public void answersStayShownAfterAStemPictureIsOpened() {
        // Appends an img tag pointing at the server host to the first question of catalog 10012 in
        // the seed, so that question's stem text gets a clickable image span.
        Host.server().store().seed.exams.stream().filter(exam -> exam.catalogId == 10012).findFirst().get()
                .questions.get(0).content += "<img src=\"" + Address.HOST + "stem.png\">";
        Host.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseExamActivity.class)
                .putExtra(Constant.COURSEID, 1001).putExtra("catalogId", 10012);
        // Starts the practice straight from an intent, with no video step before it.
        CourseExamActivity practice = Robolectric.buildActivity(CourseExamActivity.class, intent).setup().get();
        LinearLayout questions = practice.findViewById(R.id.course_exam_questions);
        Host.await(() -> questions.getChildCount() == 1);
        RecyclerView list = (RecyclerView) questions.getChildAt(0);
        choose(list, 1, 1);
        TextView stem = Screens.itemAt(list, 0).findViewById(R.id.exam_option_content);
        ((Spanned) stem.getText()).getSpans(0, stem.length(), ClickableSpan.class)[0].onClick(stem);
        Screens.nextIntent(ExamPhotoActivity.class);
        TextView chosen = Screens.itemAt(row(list, 1), 1).findViewById(R.id.begin_tab_tv);
        // Option index 1 of the question at position 1 was chosen above. Its text must still be
        // white after the image viewer was started.
        assertEquals(ContextCompat.getColor(practice, R.color.white), chosen.getCurrentTextColor());
    }

    /**
     * Taps the question row, then returns the option list nested in that row. choose calls this
     * once per option, so the row is tapped before every option tap.
     */
    private static RecyclerView row(RecyclerView list, int position) {
        Screens.clickItem(list, position);
        return Screens.itemAt(list, position).findViewById(R.id.sub_trunk_recyclerView);
    }

    /**
     * Taps the given option indexes in order, from 0. Several indexes make a multiple-choice
     * answer.
     */
    private static void choose(RecyclerView list, int position, int... options) {
        for (int option : options) {
            Screens.clickItem(row(list, position), option);
        }
    }
}
