/*
 * Resets user 1's password through the forgotten-password screen in two steps on the same
 * activity. A code sent for the phone unlocks the new-password form, and submitting that form
 * shows a button back to login. The test then logs in with the new password on the login screen it
 * started from, which must already hold the account.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.ForgetPwdActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SHELL-16: forgot password: the code checks the phone, a new password is set, login takes it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void resetsThePasswordAndLogsInWithTheNewOne() {
        BackendServer server = Host.server();
        LoginActivity login = Accounts.openLogin();
        Screens.click(login.findViewById(R.id.login_forget_pwd_tv));
        ForgetPwdActivity forget = Screens.next(ForgetPwdActivity.class);
        ((EditText) forget.findViewById(R.id.find_account_edt)).setText("13800138000");
        Screens.click(forget.findViewById(R.id.forget_pwd_fragment_getVerfication));
        // Waits until the server has stored a code for the phone; the code is then read from the
        // store.
        Host.await(() -> server.store().codes.containsKey("13800138000|2"));
        ((EditText) forget.findViewById(R.id.find_verification_code_edt)).setText(server.store().codes.get("13800138000|2"));
        Screens.click(forget.findViewById(R.id.find_next));
        View submit = forget.findViewById(R.id.find_submit);
        // The submit button is shown only once the second step is reached, after the server has
        // accepted the code.
        Host.await(submit::isShown);

        ((EditText) forget.findViewById(R.id.find_new_pwd_edt)).setText("fresh789");
        ((EditText) forget.findViewById(R.id.find_new_pwd_again_edt)).setText("fresh789");
        Screens.click(submit);
        View again = forget.findViewById(R.id.again_login);
        Host.await(again::isShown);
        Screens.click(again);
        // Tapping the button back to login finishes the reset screen within the tap, so no wait is
        // needed.
        assertEquals(true, forget.isFinishing());

        EditText account = login.findViewById(R.id.login_account_edt);
        // The login screen is expected to be filled in with the account whose password was reset.
        assertEquals("13800138000", account.getText().toString());
        Accounts.typeLogin(login, "13800138000", "fresh789");
        Host.await(login::isFinishing);
        assertEquals(1, PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
    }
}
