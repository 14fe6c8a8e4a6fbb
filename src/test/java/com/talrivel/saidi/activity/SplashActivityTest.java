/*
 * Robolectric tests of the launcher's splash screen. The first launch shows a policy dialog:
 * agreeing stores the first-install flag as false and shows a three-page guide whose last page
 * opens MainActivity. Refusing finishes without starting anything and leaves the flag set. Once
 * the flag is false, no dialog appears and MainActivity starts after a delay.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SHELL-2: policy consent and guide on the first launch, the splash image on later ones. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Started with a MAIN/LAUNCHER intent, as the home screen would.
     */
    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Returns null when no policy dialog fragment was added, which is how the later-launch test
     * shows the dialog was skipped.
     */
    private View policy(SplashActivity splash) {
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("UserPolicyAndPrivacyDialog");
        return dialog == null ? null : dialog.getView();
    }

    @Before
    public void setUp() {
        // Starts the backend for every test, although the splash flow itself only reads
        // preferences.
        Host.server();
    }

    @Test
    public void agreeingShowsTheGuideWhoseLastPageOpensMain() {
        SplashActivity splash = launch();
        policy(splash).findViewById(R.id.policy_agree_tv).performClick();
        // Advancing the clock lets the dialog's dismissal and the guide's display run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView guide = splash.findViewById(R.id.welcomeListView);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(3, guide.getAdapter().getItemCount());
        // Agreeing writes FIRSTINSTALL as false; the default of true is returned only when the key
        // is absent.
        assertFalse(PreferencesUtils.getBoolean(splash, Constant.FIRSTINSTALL, true));

        // The guide has three pages, so position 2 is the last, whose tap opens MainActivity and
        // finishes the splash.
        Screens.clickItem(guide, 2);
        Screens.next(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingExitsAndAsksAgainNextTime() {
        SplashActivity splash = launch();
        policy(splash).findViewById(R.id.policy_disagree_tv).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The flag is still true, so the next launch shows the policy dialog again.
        assertTrue(PreferencesUtils.getBoolean(splash, Constant.FIRSTINSTALL, true));
    }

    @Test
    public void laterLaunchShowsTheSplashThenMain() {
        // Marks the app as launched before, so the policy dialog and guide are skipped.
        PreferencesUtils.putBoolean(DemoApplication.getAppContext(), Constant.FIRSTINSTALL, false);
        SplashActivity splash = launch();
        assertNull(policy(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Nothing starts within two seconds, but one more second brings MainActivity, so the
        // splash delay falls between two and three seconds.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.next(MainActivity.class);
    }
}
