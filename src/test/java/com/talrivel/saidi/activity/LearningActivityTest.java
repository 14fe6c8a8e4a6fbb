/*
 * Tests the My majors screen reached through the Me tab and personal centre, with seed user 1
 * signed in. It adds majors until the cap is reached, and it also adds from an empty start.
 * Robolectric records started activities rather than running them. addFirstOffered therefore
 * builds the picker from the recorded intent, taps its first tag and delivers the picker's result
 * back by hand. The two tests then wait on the list texts that each add should produce.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** COURSE-17: My majors from the personal centre: add majors up to the cap of three. */
@RunWith(RobolectricTestRunner.class)
public class LearningActivityTest {

    /** Taps add, picks the first major offered and hands the result back as the system would. */
    private static void addFirstOffered(LearningActivity learning) {
        learning.findViewById(R.id.add_subject).performClick();
        // The add button starts the picker for a result, and this reads that recorded request,
        // intent included.
        ShadowActivity.IntentForResult request = shadowOf(learning).getNextStartedActivityForResult();
        LearningAddActivity add = Robolectric.buildActivity(LearningAddActivity.class, request.intent).setup().get();
        ViewGroup tags = add.findViewById(R.id.guide_choose_lesson_flow);
        // The major tags arrive from the backend after setup, so the first one can only be tapped
        // once the flow layout has children.
        Host.await(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        // The same request intent is passed back so the result matches the pending request. The
        // code and data are whatever the picker set when its tag was tapped.
        shadowOf(learning).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void addsMajorsUntilTheCap() {
        Host.server();
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_personal_center));
        Screens.next(PersonalCenterActivity.class).findViewById(R.id.personal_learning_layout).performClick();
        LearningActivity learning = Screens.next(LearningActivity.class);
        // The seeded user 1 starts with one major already listed.
        Host.await(() -> Screens.texts(learning.findViewById(R.id.learning_recyclerView)).contains("建筑工程"));

        addFirstOffered(learning);
        Host.await(() -> Screens.texts(learning.findViewById(R.id.learning_recyclerView)).contains("财会金融"));
        addFirstOffered(learning);
        // Each add takes the first major not yet chosen, so two adds bring the list to three.
        Host.await(() -> Screens.texts(learning.findViewById(R.id.learning_recyclerView)).contains("医药卫生"));
        learning.findViewById(R.id.add_subject).performClick();
        // A third tap on add at three majors is refused with this toast.
        assertEquals("专业已达上限,不可增加", ShadowToast.getTextOfLatestToast());
    }

    /** COURSE-17: with no major chosen yet, add offers the majors and the first one chosen is listed. */
    @Test
    public void addsTheFirstMajor() {
        Store store = Host.server().store();
        // The store is shared with the backend server, so the test mutates it only while holding
        // its lock.
        synchronized (store) {
            store.user(1).subjectIds.clear();
        }
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_personal_center));
        Screens.next(PersonalCenterActivity.class).findViewById(R.id.personal_learning_layout).performClick();
        LearningActivity learning = Screens.next(LearningActivity.class);
        // With no majors, the screen shows its no-data view instead of the list.
        Host.await(() -> learning.findViewById(R.id.nodata_lin).getVisibility() == View.VISIBLE);

        addFirstOffered(learning);
        // With nothing chosen, the first major offered is the same one the seeded user starts
        // with.
        Host.await(() -> Screens.texts(learning.findViewById(R.id.learning_recyclerView)).contains("建筑工程"));
    }
}
