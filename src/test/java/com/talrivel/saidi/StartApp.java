/*
 * Drives a first launch of the app from end to end under Robolectric with native graphics, so the
 * screenshots hold real pixels. Control runs from the splash screen through its policy dialog and
 * guide list to the main activity, and then through each of the main activity's tabs in turn. Each
 * step waits on the main looper's simulated clock rather than on real time. The shown texts of
 * each screen go to standard output through print, and PNG files are written under target/start.
 */
package com.talrivel.saidi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.SplashActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the host's part. It starts the backend stand-in, launches the
 * manifest's application and launcher activity as a phone does, answers as a new user would
 * (agrees to the policy, taps through the guide), prints the texts each screen shows and saves
 * screenshots under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, so the requests the screens send during setup find
        // the server running.
        Host.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        print("Splash", splash.getWindow().getDecorView());
        Fragment policy = splash.getSupportFragmentManager().findFragmentByTag("UserPolicyAndPrivacyDialog");
        print("Policy dialog", policy.getView());
        policy.getView().findViewById(R.id.policy_agree_tv).performClick();
        // One simulated second on the main looper lets the dialog close and the guide list settle
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView guide = splash.findViewById(R.id.welcomeListView);
        System.out.println("== Guide: " + guide.getAdapter().getItemCount() + " pages, shown: "
                + (guide.getVisibility() == View.VISIBLE));
        // Tapping the item at position 2 should make the splash screen ask for MainActivity.
        // next() waits for that request and builds the activity from its intent.
        Screens.clickItem(guide, 2);

        MainActivity main = Screens.next(MainActivity.class);
        // Blocks until the home list holds at least one item, so the print and the screenshot are
        // not of an empty list.
        Host.await(() -> ((RecyclerView) main.findViewById(R.id.home_rv)).getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("Main: Home", main.getWindow().getDecorView());
        Screens.screenshot(main, new File("target/start/home.png"));
        // The two arrays are parallel: tabs[i] is clicked, and names[i] labels both the printed
        // line and its PNG file. They must keep the same length and order.
        int[] tabs = {R.id.main_tab_discover, R.id.main_tab_exam, R.id.main_tab_me};
        String[] names = {"discover", "exam", "me"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print("Main: " + names[i], main.getWindow().getDecorView());
            Screens.screenshot(main, new File("target/start/" + names[i] + ".png"));
        }
    }

    private static void print(String screen, View root) {
        // Joins the shown, non-empty texts with " | ". For example, texts A and B on the Me tab
        // print as "== Main: me: A | B".
        System.out.println("== " + screen + ": " + String.join(" | ", Screens.texts(root)));
    }
}
