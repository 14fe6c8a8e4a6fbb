/*
 * Taps open classes in the home feed RecyclerView. The first test signs in before launch and
 * checks each kind of class in turn: one opens the live player, one opens the classroom with its
 * room id, and an ended one shows a toast. The second starts signed out, so the tap leads to
 * LoginActivity. After logging in through its form, the same MainActivity's feed must pass user id
 * 1 to the classroom on the next tap.
 */
package com.talrivel.saidi.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bokecc.livemodule.LivePlayActivity;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** SHELL-5: the home tab's open classes: a CC one logs into the live room, a 3T one enters the classroom, an ended one says so. */
@RunWith(RobolectricTestRunner.class)
public class HomeOpenClassTest {

    @Test
    public void entersOpenClasses() {
        Host.server();
        Host.signIn(1);
        // These permissions are granted up front so that any permission check made before entering
        // a room passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.home_rv);
        // Waits for the open-class section header, which means the feed's data has arrived.
        Host.await(() -> Screens.texts(feed).contains("公开课"));

        Screens.click(feed, "一建经济 高频计算题直播");
        Screens.next(LivePlayActivity.class);
        Screens.click(feed, "初级会计 备考规划公开课");
        assertEquals("3TOPEN402", Screens.next(JoinEducationActivity.class).getIntent().getStringExtra("roomId"));
        Screens.click(feed, "执业药师 历年真题串讲");
        assertEquals("该直播已经结束", ShadowToast.getTextOfLatestToast());
    }

    /** SHELL-5, after a login through the class's login gate: Home asks for its open classes again, signed for the user. */
    @Test
    public void entersAsTheUserWhoLoggedInAtTheGate() {
        Host.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.home_rv);
        // No one is signed in, so this tap must lead to the login screen.
        Screens.click(feed, "初级会计 备考规划公开课");
        LoginActivity login = Screens.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account_edt)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText("123456");
        Screens.click(login.findViewById(R.id.login_tv));
        // The login screen closes itself once login succeeds; the second tap waits for that.
        Host.await(login::isFinishing);

        Screens.click(feed, "初级会计 备考规划公开课");
        // The account typed above logs in as user 1, so the classroom must receive "1" rather than
        // a guest id.
        assertEquals("1", Screens.next(JoinEducationActivity.class).getIntent().getStringExtra("userId"));
    }
}
