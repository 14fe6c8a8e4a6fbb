/*
 * Checks that an email login for an account with no phone goes through phone binding before it
 * completes. User 2's phone is cleared in the store, and the login leads to
 * LoginBindingPhoneActivity. There, a code read from the store binds a new phone. After that, the
 * login screen must finish and user 2 must be the saved user.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import backend.BackendServer;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.LoginBindingPhoneActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SHELL-11, SHELL-13: an account without a phone logs in by email and password, binds a phone, and the login completes. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindPhoneTest {

    @Test
    public void anAccountWithoutPhoneBindsOneAndIsLoggedIn() {
        BackendServer server = Host.server();
        // The store is changed under its own lock before the first request, since the server reads
        // it on other threads.
        synchronized (server.store()) {
            server.store().user(2).mobile = null;
        }
        LoginActivity login = Accounts.openLogin();
        Accounts.typeLogin(login, "beikao@example.com", "abc12345");
        LoginBindingPhoneActivity bind = Screens.next(LoginBindingPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.change_phoneNum_edt)).setText("13500000003");
        Screens.click(bind.findViewById(R.id.change_phoneNum_getVerfication));
        Host.await(() -> server.store().codes.containsKey("13500000003|5"));
        ((EditText) bind.findViewById(R.id.change_phone_verification_edt)).setText(server.store().codes.get("13500000003|5"));
        Screens.click(bind.findViewById(R.id.change_userInfo_btn));
        // The login screen is awaited rather than the binding one, because its finishing marks the
        // whole login as done.
        Host.await(login::isFinishing);
        assertEquals(2, PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        assertEquals("13500000003", server.store().user(2).mobile);
    }
}
