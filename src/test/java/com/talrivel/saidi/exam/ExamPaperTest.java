/*
 * Exercises the exam tab's free paper builder and its real-paper list, using helpers shared by the
 * tests. examTab signs user 1 in and waits for the tab's content. namedFreePaper waits for the
 * major before naming the paper. plus adds one question of a type, confirm checks a dialog
 * button's label before pressing it, and choose picks a drop-down row. ExamSteps reads an exam
 * screen's questions and journal through the store, and answers and hands the exam in. One test
 * stops the server to check what happens when the question types cannot be loaded.
 */
package com.talrivel.saidi.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Seed;
import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.SubmitOrderActivity;
import com.talrivel.saidi.activity.SureOrderActivity;
import com.talrivel.saidi.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saidi.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saidi.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.saidi.exam.acticity.ExamFreeTestPaperNextActivity;
import com.talrivel.saidi.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saidi.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamPaperTest {

    private static MainActivity examTab() {
        Host.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_exam).performClick();
        // The tab's free_group view only exists once the tab's content is in place, so this wait
        // covers the tab loading.
        Host.await(() -> main.findViewById(R.id.free_group) != null);
        return main;
    }

    /** The free paper from the exam tab, named 我的练习卷 once the user's major has loaded. */
    private static ExamFreeTestPaperActivity namedFreePaper() {
        examTab().findViewById(R.id.free_group).performClick();
        ExamFreeTestPaperActivity paper = Screens.next(ExamFreeTestPaperActivity.class);
        TextView program = paper.findViewById(R.id.user_program_name);
        Host.await(() -> "建设工程经济".equals(program.getText().toString()));
        ((EditText) paper.findViewById(R.id.free_exam_name)).setText("我的练习卷");
        return paper;
    }

    private static void plus(RecyclerView types, int row) {
        // The row is clicked before its plus button, and each call raises that type's count by
        // one.
        Screens.clickItem(types, row);
        Screens.itemAt(types, row).findViewById(R.id.free_test_plus).performClick();
    }

    /** EXAM-5: a free paper by type (two single choices, one fill-in) is built, taken and scored. */
    @Test
    public void freePaperByType() {
        Store store = Host.server().store();
        namedFreePaper().findViewById(R.id.freedom_next_step).performClick();

        ExamFreeTestPaperNextActivity next = Screens.next(ExamFreeTestPaperNextActivity.class);
        RecyclerView types = next.findViewById(R.id.free_exam_RecyclerView);
        Host.await(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 4);
        assertTrue(Screens.texts(types).containsAll(Arrays.asList("单选题", "填空题")));
        // Two taps on row 0 and one on row 3 ask for two single-choice questions and one fill-in.
        // The begun exam reports these as types 1, 1 and 4.
        plus(types, 0);
        plus(types, 0);
        plus(types, 3);
        next.findViewById(R.id.freedom_begin_exam).performClick();

        ExamBeginAcitivity exam = Screens.next(ExamBeginAcitivity.class);
        assertEquals("我的练习卷", Screens.text(exam, R.id.exam_titleName));
        List<Integer> kinds = new ArrayList<>();
        for (Seed.Question question : ExamSteps.questions(exam, store)) {
            kinds.add(question.type);
        }
        assertEquals(Arrays.asList(1, 1, 4), kinds);
        ExamExerciseReportActivity report = ExamSteps.answerAndHandIn(exam, store, 2);
        TextView score = report.findViewById(R.id.exam_report_user_score);
        Host.await(() -> score.getText().length() > 0);
        double singles = ExamSteps.questions(exam, store).get(0).score + ExamSteps.questions(exam, store).get(1).score;
        // The expected score is the rounded sum of the two single-choice scores. For example, 1.5
        // and 2 make 3.5, which rounds to 4 and shows as 4分/.
        assertTrue(score.getText().toString().startsWith(Math.round(singles) + "分/"));
        assertEquals("重新组卷", Screens.text(report, R.id.exam_report_again_tv));
    }

    /** EXAM-5: by type, while the question types could not be loaded, begin exam starts nothing. */
    @Test
    public void freePaperByTypeWithoutTypes() {
        Host.server();
        namedFreePaper().findViewById(R.id.freedom_next_step).performClick();
        // The server is stopped after the first screen has started the next one but before that
        // screen is picked up. Its request for the question types then fails, which brings up the
        // no-network toast.
        BackendServer.stop();
        ExamFreeTestPaperNextActivity next = Screens.next(ExamFreeTestPaperNextActivity.class);
        Host.await(() -> "没有网络连接,请检查网络!".equals(ShadowToast.getTextOfLatestToast()));
        Screens.click(next.findViewById(R.id.freedom_begin_exam));
        // The earlier Screens.next already took the next screen's start from the queue, so an
        // empty queue means the begin button started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    private static void confirm(ExamRealTopicTestActivity real, String button) {
        DialogFragment dialog = (DialogFragment) real.getSupportFragmentManager().findFragmentByTag("realTopicDialog");
        TextView positive = dialog.getDialog().findViewById(R.id.usual_dialog_positive);
        // Checking the label first makes the test fail if the dialog asks for something else.
        assertEquals(button, positive.getText().toString());
        positive.performClick();
    }

    /** EXAM-6 and EXAM-7: real papers, newest first; a paid one stays behind payment, a free one is registered then started (back, name and countdown apart); each type filter narrows the list. */
    @Test
    public void realPapers() {
        Store store = Host.server().store();
        examTab().findViewById(R.id.real_test).performClick();
        ExamRealTopicTestActivity real = Screens.next(ExamRealTopicTestActivity.class);
        RecyclerView papers = real.findViewById(R.id.real_topic_recyclerView);
        Host.await(() -> papers.getAdapter().getItemCount() == 2);
        // Row 1 of the sort drop-down sorts newest first.
        choose(real, R.id.real_sort_layout, 1);
        assertEquals("最新", Screens.text(real, R.id.real_sort_text));
        // The list's texts alternate between a paper title and that paper's button label, two
        // entries per paper.
        assertEquals(Arrays.asList("2023年初级会计《初级会计实务》真题（节选）", "购买",
                "2023年一级建造师《建设工程经济》真题（节选）", "免费报名"), Screens.texts(papers));

        Screens.clickItem(papers, 0);
        // Runs the main looper so the paper's dialog fragment is added before confirm looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        confirm(real, "去购买");
        SubmitOrderActivity order = Screens.next(SubmitOrderActivity.class);
        assertEquals(704, order.getIntent().getIntExtra(Constant.EXAM_TRUE_ID, 0));
        Host.await(() -> Screens.texts(order.findViewById(R.id.activity_submit_order)).contains("30.0"));
        Screens.click(order.findViewById(R.id.pay_now_btn));
        Screens.next(SureOrderActivity.class);
        // Reaching the order confirmation does not yet record a purchase under the key 1|704.
        assertFalse(store.examBuys.contains("1|704"));

        Screens.clickItem(papers, 1);
        shadowOf(Looper.getMainLooper()).idle();
        confirm(real, "现在报名");
        Host.await(() -> Screens.texts(papers).contains("开始考试"));
        // Halving the label's index gives the paper's position. For example, 开始考试 at index 3 is
        // the paper at position 1.
        Screens.clickItem(papers, Screens.texts(papers).indexOf("开始考试") / 2);
        ExamBeginAcitivity exam = Screens.next(ExamBeginAcitivity.class);
        assertEquals(701, ExamSteps.journal(exam, store).examId);
        assertEquals(Constant.EXAM_REAL, ExamSteps.journal(exam, store).examType);
        Host.await(() -> Screens.text(exam, R.id.exam_titleName).length() > 0);
        // Runs the main looper so the layout is complete. The check below then compares the
        // measured edges of the back button, the title and the countdown, and needs the title to
        // have a positive width.
        shadowOf(Looper.getMainLooper()).idle();
        View title = exam.findViewById(R.id.exam_titleName);
        assertTrue(exam.findViewById(R.id.exam_back).getRight() <= title.getLeft() && title.getLeft() < title.getRight()
                && title.getRight() <= exam.findViewById(R.id.exam_time_layout).getLeft());

        // Filter row 1 leaves only the engineering paper, already registered; row 2 leaves only
        // the paid accounting paper.
        choose(real, R.id.real_filter_layout, 1);
        Host.await(() -> Screens.texts(papers).equals(Arrays.asList("2023年一级建造师《建设工程经济》真题（节选）", "开始考试")));
        choose(real, R.id.real_filter_layout, 2);
        Host.await(() -> Screens.texts(papers).equals(Arrays.asList("2023年初级会计《初级会计实务》真题（节选）", "购买")));
    }

    /** Picks the row of a title-bar drop-down. */
    private static void choose(ExamRealTopicTestActivity real, int drop, int row) {
        real.findViewById(drop).performClick();
        // The drop-down opens as a popup whose root is a ListView. The row is passed as both
        // position and id.
        ListView rows = (ListView) Screens.popup();
        rows.performItemClick(rows.getChildAt(row), row, row);
        // Runs the main looper so the list reload that the choice starts is processed.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
