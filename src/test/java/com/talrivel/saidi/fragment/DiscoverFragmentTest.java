/*
 * Tests the entries of the Discover tab without signing in: each of four entries must start its
 * own screen, and the policy news entry must open the news list loaded with policy items. The
 * first loop only checks the class name of the next started activity, with the main looper idled
 * around every click and the record of started activities cleared first. The policy case follows
 * into the started screen and waits for its list to load from the backend.
 */
package com.talrivel.saidi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.InformationListActivity;
import com.talrivel.saidi.activity.LiveCourseActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.TeacherActivity;
import com.talrivel.saidi.activity.VideoCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ME-22: the Discover tab opens courses, lives, teachers, news and policy news (the policy list loads its own type). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Test
    public void eachEntryOpensItsScreen() {
        Host.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_discover).performClick();
        // Idling the main looper lets the tab switch finish so the Discover entries exist before
        // they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Activities started while setting up are cleared, so each getNextStartedActivity returns
        // the screen from the click just made.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Entries and expected screens are parallel arrays matched by index.
        int[] entries = {R.id.discover_course, R.id.discover_live, R.id.discover_teacher, R.id.discover_news};
        Class<?>[] screens = {VideoCourseActivity.class, LiveCourseActivity.class, TeacherActivity.class, InformationListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // The click's startActivity is handled on the main looper, so it is idled before the
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        main.findViewById(R.id.discover_news2).performClick();
        // The policy entry opens the same news screen class as the news entry, so its content is
        // checked as well.
        InformationListActivity policy = Screens.next(InformationListActivity.class);
        RecyclerView list = policy.findViewById(R.id.listview);
        Host.await(() -> list.getAdapter().getItemCount() > 0);
        // The screen's title text marks it as the policy list rather than the general news list.
        assertTrue(Screens.texts(policy.getWindow().getDecorView()).contains("政策资讯"));
        assertTrue(Screens.texts(list).contains("关于做好2024年度专业技术人员职业资格考试工作的通知"));
    }
}
