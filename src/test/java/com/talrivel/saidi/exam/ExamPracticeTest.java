/*
 * Robolectric tests that drive exam screens against the in-process backend from Host.server():
 * practising a test site and handing it in for a score, wrong-question practice for a guest and
 * then for a signed-in user, and the exam setting screen changing how answers show. Each test
 * takes the backend store first, signs in through Host where needed, moves between screens with
 * clicks and Screens.next, and reads the expected questions back from the store. ExamSteps either
 * seeds a handed-in paper or answers the open exam page by page. chooseLoreFrom is the shared path
 * from the main screen's exam tab, through an entry, to the subject list.
 */
package com.talrivel.saidi.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import backend.Seed;
import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saidi.exam.acticity.ExamErrorTestActivity;
import com.talrivel.saidi.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saidi.exam.acticity.ExamPracticeActivity;
import com.talrivel.saidi.exam.acticity.ExamSettingActivity;
import com.talrivel.saidi.exam.acticity.ExamSubjectActivity;

import com.talrivel.saidi.util.Constant;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamPracticeTest {

    /** From the exam tab's entry, the subject list, then its first subject 建设工程经济. */
    private static void chooseLoreFrom(int entry) {
        // setup() takes MainActivity through its full lifecycle, so its tab views exist before the
        // exam tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_exam).performClick();
        // The entry view belongs to the exam tab's content, which appears only after the tab
        // switch is processed, so the click waits for it.
        Host.await(() -> main.findViewById(entry) != null);
        Screens.click(main.findViewById(entry));
        ExamSubjectActivity subjects = Screens.next(ExamSubjectActivity.class);
        RecyclerView subjectList = subjects.findViewById(R.id.exam_sites_recyclerView);
        // The list loads asynchronously, and the count must be above 1 because position 1 is the
        // item clicked.
        Host.await(() -> subjectList.getAdapter() != null && subjectList.getAdapter().getItemCount() > 1);
        Screens.clickItem(subjectList, 1);
    }

    /** EXAM-3 and EXAM-7: practise a test site from the exam tab, answer (one wrong), hand in, get the score. */
    @Test
    public void practiseATestSiteAndHandIn() {
        // The store is kept so the test can later look up the questions and scores of the exam the
        // screen opens.
        Store store = Host.server().store();
        Host.signIn(1);
        chooseLoreFrom(R.id.test_sites);

        ExamPracticeActivity practice = Screens.next(ExamPracticeActivity.class);
        RecyclerView sites = practice.findViewById(R.id.exam_practice_recyclerView);
        // Sites arrive from the backend after the screen opens, so the wait precedes reading their
        // texts.
        Host.await(() -> sites.getAdapter().getItemCount() > 0);
        assertTrue(Screens.texts(sites).contains("资金时间价值"));
        Screens.clickItem(sites, 0);
        // Clicking a site opens an AlertDialog listing ways to practise, and the first entry is
        // chosen by clicking its list position 0.
        ListView ways = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ways.performItemClick(ways.getChildAt(0), 0, 0);

        ExamBeginAcitivity exam = Screens.next(ExamBeginAcitivity.class);
        // Questions come from the journal the exam screen was opened with, in page order, so their
        // scores give the expected total.
        List<Seed.Question> questions = ExamSteps.questions(exam, store);
        assertTrue(questions.size() > 1);
        double full = 0;
        for (Seed.Question question : questions) {
            // Every question of the practice must belong to the chosen site, which is checked
            // before the scores are added.
            assertEquals(7101, question.siteId);
            full += question.score;
        }
        // Page 0 is answered wrongly and every other page correctly.
        ExamExerciseReportActivity report = ExamSteps.answerAndHandIn(exam, store, 0);
        // Only the first question scores nothing; with three questions of 1 point each, full is 3
        // and expected is 2, so the label reads "2分/3分".
        double expected = full - questions.get(0).score;
        TextView score = report.findViewById(R.id.exam_report_user_score);
        Host.await(() -> score.getText().length() > 0);
        // Both numbers are cast to int before formatting, so the comparison holds only while
        // scores are whole numbers.
        assertEquals((int) expected + "分/" + (int) full + "分", score.getText().toString());
    }

    /** EXAM-4: wrong-question practice asks a guest to log in; the user's wrong questions come back in order. */
    @Test
    public void wrongQuestionsInOrder() {
        Store store = Host.server().store();
        // The intent carries only a subject id and no one is signed in yet, so choosing a practice
        // mode is expected to lead to the login screen.
        Intent guest = new Intent(RuntimeEnvironment.getApplication(), ExamErrorTestActivity.class).putExtra("subjectId", "111");
        Robolectric.buildActivity(ExamErrorTestActivity.class, guest).setup().get().findViewById(R.id.error_sort).performClick();
        Screens.next(LoginActivity.class);

        Host.signIn(1);
        // Against the answer key noted in ExamReportTest, 70102 is wrong and 70105 gets one of its
        // two blanks, so those two are the user's wrong questions.
        ExamSteps.handedIn(store, 1, Constant.EXAM_REAL, 70101, "B", 70102, "C", 70103, "ABE", 70104, "A", 70105, "终值@x");
        chooseLoreFrom(R.id.wrong_test);
        // Reaching the modes screen through the wrong-test entry also needs the sign-in above,
        // since no login screen appears this time.
        ExamErrorTestActivity modes = Screens.next(ExamErrorTestActivity.class);
        modes.findViewById(R.id.error_sort).performClick();
        ExamBeginAcitivity exam = Screens.next(ExamBeginAcitivity.class);
        // The opened exam's journal must hold exactly the two wrong questions, in the same order
        // as on the paper.
        assertEquals(Arrays.asList(70102, 70105), ExamSteps.journal(exam, store).questionIds);
    }

    /** EXAM-8: the exam setting (result 802) turns on answers, which then show once a question is answered. */
    @Test
    public void settingShowsAnswers() {
        Store store = Host.server().store();
        Host.signIn(1);
        ExamSteps.handedIn(store, 1, Constant.EXAM_REAL, 70101, "A");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamErrorTestActivity.class).putExtra("subjectId", "111");
        // The high-frequency mode is opened straight from a built ExamErrorTestActivity, without
        // going through the exam tab.
        Robolectric.buildActivity(ExamErrorTestActivity.class, intent).setup().get().findViewById(R.id.error_high_frequency).performClick();
        ExamBeginAcitivity exam = Screens.next(ExamBeginAcitivity.class);
        ViewPager pager = exam.findViewById(R.id.exam_viewpager);
        Host.await(() -> pager.getAdapter() != null);
        // The page count is needed by ExamSteps.page to match the "n/total" label on each page.
        int total = pager.getAdapter().getCount();

        exam.findViewById(R.id.exam_setting).performClick();
        ExamSettingActivity setting = Screens.next(ExamSettingActivity.class);
        ((CheckBox) setting.findViewById(R.id.exam_set_answerbox)).setChecked(false);
        setting.findViewById(R.id.exam_setting_back).performClick();
        assertEquals(802, shadowOf(setting).getResultCode());
        // Robolectric does not pass results between activities on its own, so the setting's result
        // intent is handed to the exam screen with the same request intent it started.
        shadowOf(exam).receiveResult(shadowOf(exam).getNextStartedActivityForResult().intent, 802, shadowOf(setting).getResultIntent());

        View page = ExamSteps.page(pager, 0, total);
        // Answering the first option of page 0 is what makes the answer layout show, given the
        // setting just received.
        Screens.clickItem(page.findViewById(R.id.exam_question_options), 0);
        assertTrue(page.findViewById(R.id.exam_question_answer_layout).isShown());
        assertTrue(Screens.texts(page).contains("正确答案：B\n你的答案：A"));
    }
}
