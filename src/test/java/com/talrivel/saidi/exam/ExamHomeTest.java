/*
 * Checks the exam tab against a store where user 1 has already handed in a real paper. It covers
 * the counts, rate and score, the trend dialog, and the major choice started from the directory
 * icon. The choice's result is handed back to the main screen by hand, so the tab reloads and
 * shows the chosen major. majors reads the tab fragment's private list to tell when that reload
 * has finished. message joins a dialog's texts so they can be searched.
 */
package com.talrivel.saidi.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LearningActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.exam.acticity.ExamSubjectNewAct;
import com.talrivel.saidi.exam.fragment.ExamMainFragment;
import com.talrivel.saidi.util.Constant;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExamHomeTest {

    /** EXAM-1 and EXAM-2: the exam tab's statistics and trend; choosing a major there, shown afterwards. */
    @Test
    public void statisticsTrendAndChosenMajor() {
        Store store = Host.server().store();
        Host.signIn(1);
        // Hands in two questions, answered B and C. The numbers below follow from this: 2
        // questions, 1 paper, 50% right.
        ExamSteps.handedIn(store, 1, Constant.EXAM_REAL, 70101, "B", 70102, "C");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_exam).performClick();
        // The tab's views may not exist yet right after the click, hence the null check before the
        // text is read.
        Host.await(() -> main.findViewById(R.id.exam_totalNum) != null
                && "2".equals(Screens.text(main, R.id.exam_totalNum)));
        assertEquals("50%", Screens.text(main, R.id.exam_right_percent));
        assertEquals("1", Screens.text(main, R.id.exam_paperNum));
        assertEquals("1.0", Screens.text(main, R.id.exam_score));

        main.findViewById(R.id.exam_time).performClick();
        // The trend dialog's summary counts the same 2 questions.
        Host.await(() -> ShadowDialog.getLatestDialog() != null && message(ShadowDialog.getLatestDialog()).contains("合计 2 题"));

        // 还没选专业：目录图标直接去选专业
        main.findViewById(R.id.exam_dir).performClick();
        // The for-result request is captured now. Its intent is needed later to feed the chooser's
        // result back to the main screen.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ExamSubjectNewAct choose = Screens.next(ExamSubjectNewAct.class);
        choose.findViewById(R.id.exam_tips).performClick();
        // Runs the main looper so the tips dialog fragment is added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tips = (DialogFragment) choose.getSupportFragmentManager().findFragmentByTag("ExamTipsDialog");
        tips.getDialog().findViewById(R.id.exam_tips_setting).performClick();
        // The tips' setting button opens LearningActivity, and that start is taken from the queue
        // here.
        Screens.next(LearningActivity.class);

        RecyclerView subjects = choose.findViewById(R.id.exam_sites_recyclerView);
        Host.await(() -> subjects.getAdapter() != null && subjects.getAdapter().getItemCount() > 1);
        assertTrue(Screens.texts(subjects).contains("建设工程经济"));
        // Choosing item 1 stores examLoreId 111 for user 1, and the chooser finishes with
        // RESULT_OK.
        Screens.clickItem(subjects, 1);
        Host.await(choose::isFinishing);
        assertEquals(111, store.user(1).examLoreId);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());

        // Robolectric does not pass results between activities, so the captured request and
        // RESULT_OK are delivered to the main screen by hand.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        // 专业重新取回后，目录图标显示所选专业
        Host.await(() -> !majors(main).isEmpty());
        Screens.click(main.findViewById(R.id.exam_dir));
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("一级建造师：建设工程经济"));
    }

    /** The majors the exam tab holds from its last answer (the tab shows them only in the dialog a tap opens). */
    private static List<?> majors(MainActivity main) {
        try {
            Field majors = ExamMainFragment.class.getDeclaredField("majors");
            majors.setAccessible(true);
            // Reads the field named majors from the fragment tagged tab_exam.
            return (List<?>) majors.get(main.getSupportFragmentManager().findFragmentByTag("tab_exam"));
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails instead of having
            // to declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    private static String message(Dialog dialog) {
        return String.join("\n", Screens.texts(dialog.getWindow().getDecorView()));
    }
}
