/*
 * Simulates a first QQ sign-in by setting a client account in the share SDK, then follows the app
 * through phone binding and password setting. The binding code is read from the store under the
 * number joined with type 5, once that key appears. The set-password screen reuses the binding
 * screen's field ids for its two password entries. A mismatching pair is tried first, to see the
 * toast. At the end, the user found by mobile must hold the password and the QQ union id, and its
 * id must be the one kept in preferences.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import backend.BackendServer;
import backend.Seed;

import cn.sharesdk.framework.ClientAccounts;
import cn.sharesdk.tencent.qq.QQ;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.LoginBindingPhoneActivity;
import com.talrivel.saidi.activity.LoginSetPwdActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SHELL-14: a first QQ login binds a new phone number, then sets the login password. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest {

    @Test
    public void newQqAccountBindsAPhoneAndSetsItsPassword() {
        BackendServer server = Host.server();
        // The QQ account is set before the login screen opens, so the QQ button below signs in as
        // this union id.
        ClientAccounts.set(QQ.NAME, "qq-union-9", "小周", null);
        LoginActivity login = Accounts.openLogin();
        Screens.click(login.findViewById(R.id.login_qq_tv));
        LoginBindingPhoneActivity bind = Screens.next(LoginBindingPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.change_phoneNum_edt)).setText("13600000002");
        Screens.click(bind.findViewById(R.id.change_phoneNum_getVerfication));
        // The wait is on the store key rather than a toast, since only the store shows that the
        // code was issued.
        Host.await(() -> server.store().codes.containsKey("13600000002|5"));
        ((EditText) bind.findViewById(R.id.change_phone_verification_edt)).setText(server.store().codes.get("13600000002|5"));
        Screens.click(bind.findViewById(R.id.change_userInfo_btn));
        Host.await(bind::isFinishing);

        LoginSetPwdActivity setPwd = Screens.next(LoginSetPwdActivity.class);
        ((EditText) setPwd.findViewById(R.id.change_phoneNum_edt)).setText("qqpass1");
        ((EditText) setPwd.findViewById(R.id.change_phone_verification_edt)).setText("qqpass2");
        Screens.click(setPwd.findViewById(R.id.change_userInfo_btn));
        // The mismatch toast is checked right after the tap, without awaiting anything.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) setPwd.findViewById(R.id.change_phone_verification_edt)).setText("qqpass1");
        Screens.click(setPwd.findViewById(R.id.change_userInfo_btn));
        Host.await(setPwd::isFinishing);
        // A finished password step leads to MainActivity.
        Screens.next(MainActivity.class);

        Seed.User user = server.store().userByMobile("13600000002");
        assertEquals("qqpass1", user.password);
        assertEquals("qq-union-9", user.thirdParty.get("QQ"));
        assertEquals(user.id, PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
    }
}
