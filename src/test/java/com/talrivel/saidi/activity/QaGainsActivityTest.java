/*
 * A Robolectric test of question-and-answer earnings. It makes a seeded question paid in the
 * Store, answers it as user 1 from the question detail, then opens the gains screen from My
 * questions. There it checks the earned amount and the list row, and moves the amount into the
 * account balance held in the Store.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ME-20: Q&A earnings from My questions: an answer to a paid question (set paid here, by the test) earns its price, which moves into the balance. */
@RunWith(RobolectricTestRunner.class)
public class QaGainsActivityTest {

    /**
     * Answering the paid question earns its price of 20. "Cash to account" then empties the
     * available amount while the all-time total stays 20.
     */
    @Test
    public void anAnsweredPaidQuestionEarnsAndMovesIntoTheBalance() {
        Store store = Host.server().store();
        synchronized (store) {
            // The price is set before the detail screen loads, so the answer is recorded against a
            // paid question.
            store.seed.expertQuestions.get(1).price = 20;
        }
        Host.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra(Constant.QUESTIONID_KEY, store.seed.expertQuestions.get(1).id);
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        // Idling lets the detail's load finish before the comment button is tapped, so the button
        // opens the answer dialog.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.question_detail_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText("计入其他综合收益");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success toast appears only after the server has accepted the answer, so the earnings
        // exist before the gains screen opens.
        Host.await(() -> "回答成功".equals(ShadowToast.getTextOfLatestToast()));

        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        mine.findViewById(R.id.qus_more_gains).performClick();
        QaGainsActivity gains = Screens.next(QaGainsActivity.class);
        TextView ready = gains.findViewById(R.id.ready_cash);
        // The available amount is formatted with one decimal, so a price of 20 reads "¥20.0".
        Host.await(() -> "¥20.0".contentEquals(ready.getText()));
        assertEquals("¥20.0", Screens.text(gains, R.id.all_gains));
        // In the gains list's texts, position 0 is the question title and position 2 the signed
        // amount of the same row.
        assertEquals("其他债权投资公允价值变动计入哪里？", Screens.texts(gains.findViewById(R.id.gains_list)).get(0));
        assertEquals("+20.0", Screens.texts(gains.findViewById(R.id.gains_list)).get(2));

        gains.findViewById(R.id.cash_to_account).performClick();
        // Moving to the balance drops the available amount to zero, leaves the all-time total
        // unchanged, and adds 20 to the user's balance in the Store.
        Host.await(() -> "¥0.0".contentEquals(ready.getText()));
        assertEquals("¥20.0", Screens.text(gains, R.id.all_gains));
        assertEquals(20, store.user(1).balance, 0);
    }
}
