/*
 * Checks that the main screen's bottom tabs swap the fragment in the content container. It also
 * checks that an EventBus message switches to the exam tab. shown() finds the visible fragment in
 * main_content. Each tab change or posted message is followed by idling the main looper, so queued
 * fragment work runs before the next check.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.exam.fragment.ExamMainFragment;
import com.talrivel.saidi.fragment.DiscoverFragment;
import com.talrivel.saidi.main.HomeFragment;
import com.talrivel.saidi.main.MeFragment;
import com.talrivel.saidi.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SHELL-3: the main screen's tabs: home, discover, exam, me. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the fragment in main_content that is visible, or null. Fragments switched away from
     * can stay in the manager, so the visibility check picks the current tab.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_content && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndTheExamMessageOpensTheExamTab() {
        Host.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.main_tab_discover).performClick();
        // The tab switch is queued on the main looper, so it runs before the shown fragment is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof DiscoverFragment);
        main.findViewById(R.id.main_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MeFragment);

        Message toExam = new Message();
        toExam.what = Constant.TO_MY_EXAM;
        // The main activity answers a Message whose what is TO_MY_EXAM by showing the exam
        // fragment. Both that fragment and the checked state of the exam radio button are
        // asserted.
        EventBus.getDefault().post(toExam);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ExamMainFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_exam)).isChecked());
    }
}
