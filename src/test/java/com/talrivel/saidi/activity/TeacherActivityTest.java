/*
 * Opens the teacher list from Discover, waits for the server's four teachers to fill it, and
 * checks that tapping the first one opens the expert page for that teacher's id.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LIVE-14: Discover, then the teachers; a teacher opens his page. */
@RunWith(RobolectricTestRunner.class)
public class TeacherActivityTest {

    @Test
    public void listsTeachersAndOpensOne() {
        Host.server();
        Screens.discover(R.id.discover_teacher);
        TeacherActivity teachers = Screens.next(TeacherActivity.class);
        RecyclerView list = teachers.findViewById(R.id.chexper_rec);
        // The list fills only after the server answers, so its count is awaited.
        Host.await(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(Screens.texts(list).contains("陈立峰"));

        Screens.clickItem(list, 0);
        ExpertDetailActivity expert = Screens.next(ExpertDetailActivity.class);
        // 301 is the first teacher's id. The default of 0 would mean the extra was never put on
        // the intent.
        assertEquals(301, expert.getIntent().getIntExtra(Constant.TEACHERID_KEY, 0));
    }
}
