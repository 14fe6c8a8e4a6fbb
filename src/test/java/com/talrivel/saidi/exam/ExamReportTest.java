/*
 * Robolectric tests for the exam report and the screens it leads to: the score view of a real
 * paper, the analysis opened from a card cell, an error report whose photo upload fails and is
 * sent again, the history list, and the wrong-question book with favourites. handedIn() seeds the
 * store with a finished paper for user 1 under record id 9001, and report(type) opens the report
 * for that record the way the exam screen does after handing in. Each test then clicks through and
 * checks intents, texts or what the backend store received. The store from Host.server() is the
 * state shared between the seeded paper, the screens and the assertions.
 */
package com.talrivel.saidi.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.exam.acticity.ErrorCorrectionActivity;
import com.talrivel.saidi.exam.acticity.ExamAnalysisActivity;
import com.talrivel.saidi.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saidi.exam.acticity.ExamErrorBookActivity;
import com.talrivel.saidi.exam.acticity.ExamErrorTestActivity;
import com.talrivel.saidi.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saidi.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.saidi.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.saidi.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamReportTest {

    /**
     * Returns the backend store after signing in user 1 and seeding the paper the other tests
     * read.
     */
    private static Store handedIn() {
        Store store = Host.server().store();
        Host.signIn(1);
        // 单选对、单选错、多选对、判断对、填空对一空：5/7 分，答对 3 题
        ExamSteps.handedIn(store, 1, Constant.EXAM_REAL, 70101, "B", 70102, "C", 70103, "ABE", 70104, "A", 70105, "终值@x");
        return store;
    }

    /** The report as the exam screen opens it after handing in. */
    private static ExamExerciseReportActivity report(int type) {
        // Record id 9001 is the journal id ExamSteps.handedIn always writes, so the report loads
        // the seeded paper.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamExerciseReportActivity.class)
                .putExtra(Constant.EXAM_RECORD_ID, 9001).putExtra(Constant.EXAM_TYPE_KEY, type);
        ExamExerciseReportActivity report = Robolectric.buildActivity(ExamExerciseReportActivity.class, intent).setup().get();
        TextView score = report.findViewById(R.id.exam_report_user_score);
        // The score label fills only after the record loads, so waiting for it means every later
        // assertion sees loaded data.
        Host.await(() -> score.getText().length() > 0);
        return report;
    }

    /** EXAM-9: a real paper's report: score (also in the ring), right count, points, card; again, and on to the real papers. */
    @Test
    public void reportOfARealPaper() {
        Store store = handedIn();
        ExamExerciseReportActivity report = report(Constant.EXAM_REAL);
        // Four of the seven points come from the right answers and one from the half-filled blank,
        // giving 5 of 7.
        assertEquals("5分/7分", Screens.text(report, R.id.exam_report_user_score));
        // The ring shows only the earned score, without the total.
        assertEquals("5", Screens.text(report, R.id.exam_report_percent));
        assertEquals("3", Screens.text(report, R.id.exam_report_right_count));
        // For a real paper the flag reads as a score label and the again button offers a different
        // real paper.
        assertEquals("得分", Screens.text(report, R.id.exam_exam_flag));
        assertEquals("换套真题", Screens.text(report, R.id.exam_report_again_tv));
        // The knowledge-point summary states, per site, how many of its questions were answered
        // right.
        assertTrue(Screens.text(report, R.id.exam_report_sites).contains("资金时间价值：答对 1/3 题"));
        // The answer card has one cell per question of the five-question paper.
        assertEquals(5, ((RecyclerView) report.findViewById(R.id.gridView)).getAdapter().getItemCount());

        report.findViewById(R.id.exam_report_again).performClick();
        ExamBeginAcitivity again = Screens.next(ExamBeginAcitivity.class);
        // Starting again must reopen the same question list as journal 9001, in the same order.
        assertEquals(store.journals.get(9001).questionIds, ExamSteps.journal(again, store).questionIds);
        report.findViewById(R.id.exam_report_fifteen).performClick();
        // The other button leads on to the list of real papers.
        Screens.next(ExamRealTopicTestActivity.class);
    }

    /** EXAM-10: a card cell opens the analysis at that question, with the answers and the analysis; then its correction. */
    @Test
    public void analysisFromTheReportCard() {
        handedIn();
        ExamExerciseReportActivity report = report(Constant.EXAM_REAL);
        // Cell 1 is the second question, 70102, answered "C" in the seeded paper.
        Screens.clickItem(report.findViewById(R.id.gridView), 1);
        ExamAnalysisActivity analysis = Screens.next(ExamAnalysisActivity.class);
        // The analysis opens at position 1 of the five pages and shows the right answer next to
        // the user's.
        assertTrue(Screens.texts(ExamSteps.page(analysis.findViewById(R.id.analysis_viewpager), 1, 5))
                .contains("正确答案：A\n你的答案：C"));
        analysis.findViewById(R.id.analysis_question_correction).performClick();
        ErrorCorrectionActivity correction = Screens.next(ErrorCorrectionActivity.class);
        // The correction screen is opened for the question shown, carrying its id in the intent.
        assertEquals(70102, correction.getIntent().getIntExtra(Constant.EXAM_QUESTION_ID_KEY, 0));
    }

    /** EXAM-11: an error report with two photos; a failed upload can be sent again, and both images reach the stand-in. */
    @Test
    public void errorReportWithTwoPhotos() throws IOException {
        // Starts the backend without keeping its store, since a fresh store is taken after the
        // restart below.
        Host.server();
        Host.signIn(1);
        // Storage and camera are granted up front so the image cell opens the photo picker instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorCorrectionActivity.class)
                .putExtra(Constant.EXAM_QUESTION_ID_KEY, 70102);
        ErrorCorrectionActivity correction = Robolectric.buildActivity(ErrorCorrectionActivity.class, intent).setup().get();
        // Clicking the first cell of the image set starts the picker for a result, which is taken
        // from the shadow next.
        Screens.clickItem(correction.findViewById(R.id.error_correction_imgSet), 0);
        Intent picker = shadowOf(correction).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        // Writes two real 8x8 PNG files into the cache folder, so the upload has files to read.
        for (int i = 0; i < 2; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getPath());
        }
        // The picker's result is made with its own newIntent, carrying the two paths and a maximum
        // of 4.
        shadowOf(correction).receiveResult(picker, Activity.RESULT_OK,
                BGAPhotoPickerActivity.newIntent(correction, null, 4, photos, false));
        ((EditText) correction.findViewById(R.id.error_correction_describe)).setText("选项 A 的说法不完整");

        // With the backend stopped, the first send must fail on the image upload and show the
        // network toast.
        BackendServer.stop();
        correction.findViewById(R.id.put_error_question_btn).performClick();
        Host.await(() -> "图片上传失败,请检查网络!".equals(ShadowToast.getTextOfLatestToast()));
        // The backend is obtained again and its store kept, so the second send is checked where it
        // lands.
        Store store = Host.server().store();
        correction.findViewById(R.id.put_error_question_btn).performClick();
        // The screen finishes after a successful send, which is the signal that the correction was
        // stored.
        Host.await(correction::isFinishing);
        Map<String, Object> sent = store.corrections.get(0);
        assertEquals("选项 A 的说法不完整", sent.get("content"));
        // The examId field carries the uploaded image paths joined by commas, so two photos give
        // two entries, each under "/upload/".
        assertEquals(2, sent.get("examId").toString().split(",").length);
        assertTrue(sent.get("examId").toString().contains("/upload/"));
    }

    /** EXAM-12: the report's record button lists the user's handed-in papers; one reopens its report. */
    @Test
    public void historyReopensAReport() {
        handedIn();
        ExamExerciseReportActivity report = report(Constant.EXAM_REAL);
        report.findViewById(R.id.exam_report_record).performClick();
        ExamMyHistoryActivity history = Screens.next(ExamMyHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.exam_history_recyclerView);
        // The history list shows scores with one decimal, unlike the report's whole numbers.
        Host.await(() -> Screens.texts(list).contains("5.0分/7.0分"));
        assertTrue(Screens.texts(list).contains("真题"));
        Screens.clickItem(list, 0);
        ExamExerciseReportActivity again = Screens.next(ExamExerciseReportActivity.class);
        // Reopening from history passes the same record id and paper type the report was first
        // opened with.
        assertEquals(9001, again.getIntent().getIntExtra(Constant.EXAM_RECORD_ID, 0));
        assertEquals(Constant.EXAM_REAL, again.getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0));
    }

    /** EXAM-13: the wrong-question book lists what this user answered wrong, with the user's answer; one favoured shows under favourites; another user sees neither. */
    @Test
    public void wrongQuestionBookAndFavourites() {
        Store store = handedIn();
        // The app's login token is set from a new store session for user 1, alongside the sign-in
        // done by handedIn.
        DemoApplication.userLoginToken = store.newSession(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamErrorTestActivity.class).putExtra("subjectId", "111");
        ExamErrorTestActivity modes = Robolectric.buildActivity(ExamErrorTestActivity.class, intent).setup().get();
        modes.findViewById(R.id.error_book).performClick();
        ExamErrorBookActivity book = Screens.next(ExamErrorBookActivity.class);
        RecyclerView list = book.findViewById(R.id.exam_book_recyclerView);
        // Both the adapter's data and the count label must show the two wrong questions, 70102 and
        // 70105, before the texts are read.
        Host.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2 && Screens.text(book, R.id.exam_book_count).equals("共 2 题"));
        // Entries are numbered from 1, and the first is the single-choice question answered "C".
        assertTrue(Screens.texts(list).get(0).startsWith("1. 关于名义利率与有效利率的说法"));
        Screens.clickItem(list, 0);
        ExamAnalysisActivity analysis = Screens.next(ExamAnalysisActivity.class);
        // The analysis opened from the book holds only that question, so its page is 0 of 1.
        assertTrue(Screens.texts(ExamSteps.page(analysis.findViewById(R.id.analysis_viewpager), 0, 1))
                .contains("正确答案：A\n你的答案：C"));
        analysis.findViewById(R.id.analysis_question_collection).performClick();
        // Favouriting is confirmed through the toast before the favourites list is opened.
        Host.await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));

        // The same modes screen opens favourites, which must now hold only the one question
        // favoured above.
        modes.findViewById(R.id.error_collection).performClick();
        ExamErrorBookActivity favourites = Screens.next(ExamErrorBookActivity.class);
        Host.await(() -> Screens.text(favourites, R.id.exam_book_count).equals("共 1 题"));
        assertEquals("我的收藏", Screens.text(favourites, R.id.exam_book_title));

        // 用户 2 什么也没答过、没收藏过
        Host.signIn(2);
        // User 2 gets both a sign-in and a new session token, so both lists are asked for as that
        // user.
        DemoApplication.userLoginToken = store.newSession(2);
        // Each button opens a fresh book screen, and each must report zero questions for user 2.
        for (int books : new int[] {R.id.error_book, R.id.error_collection}) {
            modes.findViewById(books).performClick();
            ExamErrorBookActivity empty = Screens.next(ExamErrorBookActivity.class);
            Host.await(() -> Screens.text(empty, R.id.exam_book_count).equals("共 0 题"));
        }
    }
}
