/*
 * Deletes seeded user 2's account from the settings and checks the effects on both the app and the
 * server. The form is first submitted with an empty password to see the toast it gives. It is then
 * submitted with the password, which brings up a confirm dialog found by its fragment tag. After
 * confirming, the app must fall back to the default user id and the server must no longer know the
 * phone. A fresh login with the same credentials must then fail.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import backend.BackendServer;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.LoginOutActivity;
import com.talrivel.saidi.activity.SysSettingActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SHELL-23: delete the account from the settings; the app logs out and the account can no longer log in. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Test
    public void deletesTheAccountWhichThenCannotLogIn() {
        BackendServer server = Host.server();
        Screens.click(Screens.openMe(2, "备考达人").findViewById(R.id.me_my_setting));
        SysSettingActivity settings = Screens.next(SysSettingActivity.class);
        Screens.click(settings.findViewById(R.id.loginout_account));
        LoginOutActivity cancel = Screens.next(LoginOutActivity.class);
        ((EditText) cancel.findViewById(R.id.et_account)).setText("13900139000");
        Screens.click(cancel.findViewById(R.id.tv_login_out));
        // The empty-password check shows its toast within the tap, so it is asserted at once
        // without a wait.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(R.id.et_pwd)).setText("abc12345");
        Screens.click(cancel.findViewById(R.id.tv_login_out));
        // Screens.click has already idled the main looper, so the dialog fragment is attached and
        // can be looked up by its tag.
        DialogFragment confirm = (DialogFragment) cancel.getSupportFragmentManager().findFragmentByTag("LogoutAccountDialog");
        Screens.click(confirm.getView().findViewById(R.id.logout_account_confirm));
        Host.await(cancel::isFinishing);
        assertTrue(ShadowToast.showedToast("注销成功"));
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        assertNull(server.store().userByMobile("13900139000"));

        LoginActivity login = Accounts.openLogin();
        Accounts.typeLogin(login, "13900139000", "abc12345");
        // Waits on the exact failure toast, because the server's answer comes after the tap
        // returns.
        Host.await(() -> "登录失败:账号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
