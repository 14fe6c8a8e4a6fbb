/*
 * Checks that a login for an account flagged as incomplete goes through the completion screen and
 * then the subject choice before it counts as logged in. The test strips user 1 of its phone and
 * subjects and sets the flag, then logs in by email. It binds a new phone with a code read from
 * the server's store, agrees to the terms and picks the first subject. At the end it checks the
 * saved user id, the stored phone and that the login screen has finished.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import backend.BackendServer;
import backend.Seed;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.CompleteInformationActivity;
import com.talrivel.saidi.activity.GuideChooseLessonActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SHELL-17: an account the server marks as needing its information completed binds a phone there, then chooses subjects. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInformationTest {

    @Test
    public void anIncompleteAccountCompletesItsInformation() {
        BackendServer server = Host.server();
        // The store is shared with the server's threads, so the seed is changed under its lock
        // before any request can read it.
        synchronized (server.store()) {
            Seed.User user = server.store().user(1);
            user.mobile = null;
            user.subjectIds.clear();
            user.infoIncomplete = true;
        }
        LoginActivity login = Accounts.openLogin();
        Accounts.typeLogin(login, "zhangxue@example.com", "123456");
        CompleteInformationActivity complete = Screens.next(CompleteInformationActivity.class);
        ((EditText) complete.findViewById(R.id.register_account_edt)).setText("13500000004");
        Screens.click(complete.findViewById(R.id.register_getVerfication));
        Host.await(() -> server.store().codes.containsKey("13500000004|5"));
        ((EditText) complete.findViewById(R.id.register_verification_edt)).setText(server.store().codes.get("13500000004|5"));
        ((CheckBox) complete.findViewById(R.id.register_yes_ckb)).setChecked(true);
        // Submitting closes the completion screen. Only then does the app ask for the subject
        // guide that is awaited next.
        Screens.click(complete.findViewById(R.id.register_success_tv));
        Host.await(complete::isFinishing);

        GuideChooseLessonActivity guide = Screens.next(GuideChooseLessonActivity.class);
        Accounts.chooseFirstSubject(guide);
        Host.await(guide::isFinishing);
        // The user id is expected to be saved once subjects are chosen, and the login screen
        // opened at the start must have finished as well.
        assertEquals(1, PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        assertEquals("13500000004", server.store().user(1).mobile);
        assertTrue(login.isFinishing());
    }
}
