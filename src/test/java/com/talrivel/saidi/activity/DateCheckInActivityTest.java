/*
 * Signs in user 1, opens check-in from the home tab and waits until the button shows today as
 * signed, the total reads 1 and one record is listed. It then finds today's number in the month
 * grid and requires that cell to have a background as its mark. A second tap must only toast that
 * today is already signed, and the store keeps one check-in for user 1.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** LIVE-18: daily check-in from the home tab: today is signed, counted, listed and marked on the month. */
@RunWith(RobolectricTestRunner.class)
public class DateCheckInActivityTest {

    @Test
    public void checksInTodayAndMarksTheCalendar() {
        Host.server();
        Host.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.dailyHome).performClick();
        DateCheckInActivity checkIn = Screens.next(DateCheckInActivity.class);
        TextView button = checkIn.findViewById(R.id.date_check_btn);
        RecyclerView records = checkIn.findViewById(R.id.date_check_record_list);
        // All three conditions are awaited together, since the button, the total and the record
        // list may update at different times.
        Host.await(() -> "今日已签到".equals(button.getText().toString())
                && "1".equals(Screens.text(checkIn, R.id.date_check_total_days))
                && records.getAdapter().getItemCount() == 1);

        RecyclerView month = checkIn.findViewById(R.id.date_check_calendar);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Cells are scanned from position 0 until one shows today's day of month. There is no
        // upper bound, so today must be in the grid.
        int position = 0;
        while (!today.equals(((TextView) Screens.itemAt(month, position).findViewById(R.id.item_day_text)).getText().toString())) {
            position++;
        }
        assertNotNull(Screens.itemAt(month, position).findViewById(R.id.item_day_text).getBackground());

        button.performClick();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // Check-ins are kept per user id, and a size of 1 shows the second tap added nothing.
        assertEquals(1, Host.server().store().checkIns.get(1).size());
    }
}
