/*
 * A Robolectric test of the question detail screen, reached from the first tab of My questions as
 * user 1. It checks the two seeded answers, a like that updates the like label, and an answer
 * added through the comment dialog. It then goes from the teacher list to a teacher's paid ask,
 * where submitting without payment is refused and no question is stored.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.adapter.StudyTabFragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ME-19: a question's answers, like it, answer it; asking a paid teacher stays behind payment. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    @Test
    public void answersLikeAndCommentAndThePaidAskIsRefused() {
        Host.server();
        Host.signIn(1);
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        ViewPager pager = mine.findViewById(R.id.qa_viewpager);
        // setup() creates the pager's fragments, so item 0's view already exists and its list can
        // be read directly.
        RecyclerView asked = ((StudyTabFragmentAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.my_question_recyclerView);
        Host.await(() -> asked.getAdapter().getItemCount() == 1);
        Screens.clickItem(asked, 0);
        QuestionDetailActivity detail = Screens.next(QuestionDetailActivity.class);
        RecyclerView answers = detail.findViewById(R.id.question_detail_recyclerView);
        // The question arrives with two answers; the added answer later makes three.
        Host.await(() -> answers.getAdapter().getItemCount() == 2);
        assertTrue(Screens.texts(answers).contains("王建国"));

        TextView like = detail.findViewById(R.id.question_detail_islike);
        detail.findViewById(R.id.question_detail_like).performClick();
        // The like label changes only after the server answers, hence waiting for "已赞 1".
        Host.await(() -> "已赞 1".contentEquals(like.getText()));

        // Idling runs pending callbacks from the like so the comment tap opens a fresh dialog as
        // the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.question_detail_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText("先看所求，再看已知");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView comments = detail.findViewById(R.id.question_detail_commentNum);
        // Both the answer list and the comment count must update; checking them together shows the
        // new answer was stored and then reloaded.
        Host.await(() -> answers.getAdapter().getItemCount() == 3 && "2".contentEquals(comments.getText()));

        TeacherActivity teachers = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        RecyclerView list = teachers.findViewById(R.id.chexper_rec);
        // The seed holds four teachers.
        Host.await(() -> list.getAdapter().getItemCount() == 4);
        Screens.clickItem(list, 0);
        ExpertDetailActivity teacher = Screens.next(ExpertDetailActivity.class);
        // The pay-ask button is looked up on each poll because it appears only after the teacher's
        // data loads.
        Host.await(() -> teacher.findViewById(R.id.expert_detail_pay_ask) != null);
        teacher.findViewById(R.id.expert_detail_pay_ask).performClick();
        PutQuestionActivity ask = Screens.next(PutQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.put_question_edit)).setText("付费提问");
        ask.findViewById(R.id.put_question_submit).performClick();
        // The toast text is checked for "未支付" inside a longer message, and null is guarded because
        // no toast may exist yet.
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("未支付"));
        assertFalse(ask.isFinishing());
        // The ask screen stays open and the count stays at the seeded two, so nothing was stored
        // for the unpaid ask.
        assertEquals(2, Host.server().store().seed.expertQuestions.size());
    }
}
