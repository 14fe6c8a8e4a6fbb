/*
 * Covers three ways a login ends. The first test logs out from the settings, then sets a session
 * token the server never issued, so that reopening the Me tab drops the user and offers a login
 * pop-up. The other two make the server issue a newer session for user 1, which the app must treat
 * as a forced logout. They also set the running task list, so the app sees which screen is on top,
 * and they differ in whether a screen sits above the main one. Activity controllers are kept
 * wherever the test must pause, stop and destroy activities itself.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.SysSettingActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** SHELL-21: log out from the settings; an expired session and a login elsewhere both end the local login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Reads the saved user id; Constant.USERDEFAULTID means nobody is logged in.
     */
    private static int userId() {
        return PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY);
    }

    @Test
    public void logsOutFromSettingsAndWhenTheSessionHasExpired() {
        Host.server();
        MainActivity main = Screens.openMe(1, "学员小张");
        Screens.click(main.findViewById(R.id.me_my_setting));
        SysSettingActivity settings = Screens.next(SysSettingActivity.class);
        Screens.click(settings.findViewById(R.id.sys_out_login_btn));
        // The id and the Me header are checked straight after the confirm, with no wait.
        Screens.click(Screens.popup().findViewById(R.id.exit_yes));
        assertEquals(Constant.USERDEFAULTID, userId());
        assertEquals("未登录", Screens.text(main, R.id.me_nickName));

        // A token the server never issued counts as an ended session, so the next profile request
        // should log the user out.
        DemoApplication.userLoginToken = "a-session-the-server-has-ended";
        // openMe signs user 1 in, but here it waits for the guest header, which can only appear
        // once the token has been refused.
        Screens.openMe(1, "未登录");
        Host.await(() -> userId() == Constant.USERDEFAULTID);
        TextView message = Screens.popup().findViewById(R.id.login_pop_msg);
        assertEquals(View.VISIBLE, message.getVisibility());
        Screens.click(Screens.popup().findViewById(R.id.login_pop_login));
        Screens.next(LoginActivity.class);
    }

    @Test
    public void isKickedOutWhenTheAccountLogsInElsewhere() {
        BackendServer server = Host.server();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.click(main.get().findViewById(R.id.main_tab_me));
        Screens.click(main.get().findViewById(R.id.me_avator_simg));
        // The login activity is built from the requested intent and its controller is kept, so
        // that its lifecycle can be ended by hand below.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, Screens.nextIntent(LoginActivity.class)).setup();
        Accounts.typeLogin(login.get(), "13800138000", "123456");
        Host.await(login.get()::isFinishing);
        // Tearing down the finished login screen leaves the main screen on top again.
        login.pause().stop().destroy();

        server.store().newSession(1); // the same account logs in on another device
        // The app's reaction depends on the top task's activity, so the shadow ActivityManager is
        // given a single task with the settings screen on top.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(main.get(), SysSettingActivity.class);
        ActivityManager am = (ActivityManager) main.get().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(top));
        Screens.click(main.get().findViewById(R.id.me_my_setting));
        ActivityController<SysSettingActivity> settings = Robolectric.buildActivity(SysSettingActivity.class, Screens.nextIntent(SysSettingActivity.class)).setup();
        // The settings screen is expected to find the session ended and to reset the saved user to
        // the default id.
        Host.await(() -> userId() == Constant.USERDEFAULTID);
        assertTrue(ShadowToast.showedToast("您当前账号已在其它设备登录，已被强制退出"));

        // Destroying the settings screen brings back the main screen, where a dialog tagged
        // "logout" is expected to appear.
        settings.pause().stop().destroy();
        Host.await(() -> main.get().getSupportFragmentManager().findFragmentByTag("logout") != null);
        DialogFragment dialog = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("logout");
        // The dialog's positive button should make the app ask for the login screen.
        Screens.click(dialog.getView().findViewById(R.id.usual_dialog_positive));
        Screens.next(LoginActivity.class);
    }

    /** Kicked out with no screen under the main one: closing it then ends the app without an error. */
    @Test
    public void closingTheLastScreenAfterAKickOutEndsCleanly() {
        BackendServer server = Host.server();
        // Signs in and takes a token from the server, then has the server issue another, so the
        // app starts with a session that has already ended.
        Host.signIn(1);
        DemoApplication.userLoginToken = server.store().newSession(1);
        server.store().newSession(1); // the same account logs in on another device
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // MainActivity itself is the top task here, so no screen lies under it when it closes.
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(top));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.click(main.get().findViewById(R.id.main_tab_me));
        Host.await(() -> userId() == Constant.USERDEFAULTID);
        assertTrue(ShadowToast.showedToast("您当前账号已在其它设备登录，已被强制退出"));
        // Closing the main screen is the point of this test: the pause, stop and destroy must run
        // through without throwing.
        main.pause().stop().destroy();
    }
}
