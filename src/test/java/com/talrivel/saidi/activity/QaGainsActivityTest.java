package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ME-20: Q&A earnings from My questions; with no paid answers (payment never completes) there is nothing to withdraw. */
@RunWith(RobolectricTestRunner.class)
public class QaGainsActivityTest {

    @Test
    public void earningsShowAndAnEmptyWithdrawIsRefused() {
        Host.server();
        Host.signIn(1);
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        mine.findViewById(R.id.qus_more_gains).performClick();
        QaGainsActivity gains = Screens.next(QaGainsActivity.class);
        TextView all = gains.findViewById(R.id.all_gains);
        Host.await(() -> "¥0.0".contentEquals(all.getText()));
        assertEquals("¥0.0", Screens.text(gains, R.id.ready_cash));

        shadowOf(Looper.getMainLooper()).idle();
        gains.findViewById(R.id.cash_to_account).performClick();
        Host.await(() -> "暂无可转入的收益".equals(ShadowToast.getTextOfLatestToast()));
    }
}
