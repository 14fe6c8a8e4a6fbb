/*
 * Test helpers that act on the exam screen for the exam tests and seed papers into the backend
 * store. handedIn writes a finished Journal for exam 701 into store.journals under id 9001, using
 * question id and answer pairs. journal and questions find the open exam's journal through the
 * entity in its intent and resolve its question ids through the store. answerAndHandIn moves
 * through the pager, finds each page with page(), answers it with answer(), checks that the answer
 * card counts every question, then confirms the submit dialog and returns the report screen.
 */
package com.talrivel.saidi.exam;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Seed;
import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.exam.acticity.ExamBeginAcitivity;
import com.talrivel.saidi.exam.acticity.ExamExerciseReportActivity;
import com.talrivel.saidi.exam.entity.CreateCustomExamEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on the exam screen: answer each page as a person would, then hand in. */
final class ExamSteps {

    private ExamSteps() {
    }

    /** A paper the user has handed in, with the given answers (question id, answer, ...). */
    static Store.Journal handedIn(Store store, int userId, int examType, Object... answers) {
        // The id is fixed at 9001, so a second call with the same store replaces the first paper.
        Store.Journal paper = new Store.Journal();
        paper.id = 9001;
        paper.userId = userId;
        paper.examId = 701;
        paper.name = "2023年一级建造师《建设工程经济》真题（节选）";
        paper.examType = examType;
        // The paper lists every question of exam 701 in the store's order, answered or not.
        for (Seed.Question question : store.exam(701).questions) {
            paper.questionIds.add(question.id);
        }
        // Answers come in pairs; an odd count throws ArrayIndexOutOfBoundsException, and a
        // non-Integer id or non-String answer throws ClassCastException.
        for (int i = 0; i < answers.length; i += 2) {
            paper.answers.put((Integer) answers[i], (String) answers[i + 1]);
            paper.answerTimes.put((Integer) answers[i], System.currentTimeMillis());
        }
        // The paper is dated as started 95 seconds before it ended.
        paper.startTime = System.currentTimeMillis() - 95_000;
        paper.endTime = System.currentTimeMillis();
        paper.finished = true;
        // The put is made while holding the store's monitor, so it is ordered with any other code
        // that synchronizes on the same store.
        synchronized (store) {
            store.journals.put(paper.id, paper);
        }
        return paper;
    }

    /** The stand-in's record of the open exam. */
    static Store.Journal journal(ExamBeginAcitivity exam, Store store) {
        // The exam screen's intent holds its entity under "exam_entity_key", and the entity's
        // journal id is the key into store.journals.
        CreateCustomExamEntity.EntityBean entity =
                (CreateCustomExamEntity.EntityBean) exam.getIntent().getSerializableExtra("exam_entity_key");
        // Returns null when the store holds no journal under that id.
        return store.journals.get(entity.getJournalId());
    }

    /** The questions of the open exam, in page order, as the stand-in holds them. */
    static List<Seed.Question> questions(ExamBeginAcitivity exam, Store store) {
        List<Seed.Question> list = new ArrayList<>();
        for (int id : journal(exam, store).questionIds) {
            list.add(store.question(id));
        }
        return list;
    }

    /** Answers every question, wrongly on the given pages, hands in, and opens the report. */
    static ExamExerciseReportActivity answerAndHandIn(ExamBeginAcitivity exam, Store store, Integer... wrongPages) {
        ViewPager pager = exam.findViewById(R.id.exam_viewpager);
        Host.await(() -> pager.getAdapter() != null);
        List<Seed.Question> questions = questions(exam, store);
        // Each page is made current before it is searched for, because the pager keeps only pages
        // near the current one.
        for (int i = 0; i < questions.size(); i++) {
            // Passing false skips the scroll animation, so the page becomes current at once.
            pager.setCurrentItem(i, false);
            View page = page(pager, i, questions.size());
            // The boxed wrong-page numbers are compared with the boxed index, so page 0 in
            // wrongPages matches i equal to 0.
            answer(page, questions.get(i), Arrays.asList(wrongPages).contains(i));
        }
        // 答题卡：全部已答
        exam.findViewById(R.id.exam_question_card).performClick();
        // For five questions the card title must read "答题卡（已答 5/5）", proving every answer was
        // recorded.
        String card = "答题卡（已答 " + questions.size() + "/" + questions.size() + "）";
        Host.await(() -> ShadowDialog.getLatestDialog() != null
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(card));
        // The card dialog is dismissed before the hand-in button is clicked.
        ShadowDialog.getLatestDialog().dismiss();
        exam.findViewById(R.id.exam_put_question).performClick();
        // Handing in opens a DialogFragment tagged "submitDialog"; its positive button confirms
        // the submit and opens the report.
        Host.await(() -> exam.getSupportFragmentManager().findFragmentByTag("submitDialog") != null);
        DialogFragment confirm = (DialogFragment) exam.getSupportFragmentManager().findFragmentByTag("submitDialog");
        confirm.getDialog().findViewById(R.id.usual_dialog_positive).performClick();
        return Screens.next(ExamExerciseReportActivity.class);
    }

    /** The page of the question at the position, once its question has arrived. */
    static View page(ViewPager pager, int position, int total) {
        // The leading spaces keep the match exact: for position 1 of 15 the suffix is "  2/15",
        // which "  12/15" does not end with.
        String number = "  " + (position + 1) + "/" + total;
        // The one-element array lets the lambda store the page it finds, because a lambda may only
        // capture effectively final locals.
        View[] found = new View[1];
        Host.await(() -> {
            for (int c = 0; c < pager.getChildCount(); c++) {
                TextView type = pager.getChildAt(c).findViewById(R.id.exam_question_type);
                // Only a shown label counts, as the pager also holds neighbouring pages; if
                // several match, the last child searched wins.
                if (type.isShown() && type.getText().toString().endsWith(number)) {
                    found[0] = pager.getChildAt(c);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void answer(View page, Seed.Question question, boolean wrong) {
        RecyclerView options = page.findViewById(R.id.exam_question_options);
        List<String> keys = new ArrayList<>(question.options.keySet());
        // Type 4 is a fill-in question whose answer holds blanks separated by "@", so "终值@x" gives
        // two blanks.
        if (question.type == 4) {
            String[] blanks = question.answer.split("@");
            for (int b = 0; b < blanks.length; b++) {
                // Each blank's item is clicked before its EditText is filled, and a wrong answer
                // writes "不会" into every blank.
                Screens.clickItem(options, b);
                EditText edit = Screens.itemAt(options, b).findViewById(R.id.exam_fill_edit);
                edit.requestFocus();
                edit.setText(wrong ? "不会" : blanks[b]);
            }
            return;
        }
        for (String key : keys) {
            // Keys are matched with contains, so the answer "ABE" selects A, B and E.
            boolean right = question.answer.contains(key);
            // A wrong answer clicks only the first key not in the answer; with keys A to D and the
            // answer "B" it clicks A.
            if (wrong ? key.equals(firstWrong(keys, question.answer)) : right) {
                Screens.clickItem(options, keys.indexOf(key));
            }
        }
    }

    /**
     * Returns the first key the answer does not contain, or null when every key is in it, in which
     * case the wrong branch clicks nothing.
     */
    private static String firstWrong(List<String> keys, String answer) {
        for (String key : keys) {
            if (!answer.contains(key)) {
                return key;
            }
        }
        return null;
    }
}
