/*
 * Checks three outcomes of the login screen for one account. An empty password is rejected within
 * the tap, and a wrong one gets the server's failure toast. The right one finishes the screen and
 * saves user 1 with a login token.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SHELL-11: log in with account and password (RSA-encrypted under the server's key). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void emptyAndWrongPasswordsFailTheRightOneLogsIn() {
        Host.server();
        LoginActivity login = Accounts.openLogin();
        Accounts.typeLogin(login, "13800138000", "");
        // The empty-field check runs before any request, so its toast is already there right after
        // the tap.
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        Accounts.typeLogin(login, "13800138000", "654321");
        // The prefix is awaited because the server's answer comes later; the full text is then
        // asserted.
        Host.await(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
        assertEquals("登录失败:账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // The password is padded with spaces, and the login is still expected to succeed.
        Accounts.typeLogin(login, "13800138000", " 123456 ");
        Host.await(login::isFinishing);
        assertEquals(1, PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        assertTrue(!DemoApplication.userLoginToken.isEmpty());
    }
}
