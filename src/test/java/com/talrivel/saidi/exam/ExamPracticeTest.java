package com.talrivel.saidi.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Seed;
import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saidi.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saidi.exam.acticity.ExamPracticeActivity;
import com.talrivel.saidi.exam.acticity.ExamSubjectActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamPracticeTest {

    /** EXAM-3 and EXAM-7: practise a test site from the exam tab, answer (one wrong), hand in, get the score. */
    @Test
    public void practiseATestSiteAndHandIn() {
        Store store = Host.server().store();
        Host.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_exam).performClick();
        Host.await(() -> main.findViewById(R.id.test_sites) != null);
        main.findViewById(R.id.test_sites).performClick();
        ExamSubjectActivity subjects = Screens.next(ExamSubjectActivity.class);
        RecyclerView subjectList = subjects.findViewById(R.id.exam_sites_recyclerView);
        Host.await(() -> subjectList.getAdapter() != null && subjectList.getAdapter().getItemCount() > 1);
        Screens.clickItem(subjectList, 1);

        ExamPracticeActivity practice = Screens.next(ExamPracticeActivity.class);
        RecyclerView sites = practice.findViewById(R.id.exam_practice_recyclerView);
        Host.await(() -> sites.getAdapter().getItemCount() > 0);
        assertTrue(Screens.texts(sites).contains("资金时间价值"));
        Screens.clickItem(sites, 0);
        ListView ways = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(0), 0, 0);

        ExamBeginAcitivity exam = ExamSteps.next(ExamBeginAcitivity.class);
        List<Seed.Question> questions = ExamSteps.questions(exam, store);
        assertTrue(questions.size() > 1);
        double full = 0;
        for (Seed.Question question : questions) {
            assertEquals(7101, question.siteId);
            full += question.score;
        }
        ExamExerciseReportActivity report = ExamSteps.answerAndHandIn(exam, store, 0);
        double expected = full - questions.get(0).score;
        TextView score = report.findViewById(R.id.exam_report_user_score);
        Host.await(() -> score.getText().length() > 0);
        assertEquals((int) expected + "分/" + (int) full + "分", score.getText().toString());
    }
}
