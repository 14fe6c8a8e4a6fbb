/*
 * Walks registration from the login screen through the verification code, the agreement check and
 * the subject choice. The code is read from what the backend recorded rather than a fixed value.
 * It is looked up in the store's codes map under the mobile number joined with type 1, after the
 * SMS toast appears. Registration is first tried without the agreement box, to see it refused,
 * then again with the box ticked. The finished login is judged by the saved user id mapping to the
 * new mobile and by the login screen finishing.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import backend.BackendServer;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.GuideChooseLessonActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.RegisterAccountActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** SHELL-15: register with the code the server sent, then choose subjects, which finishes the login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersWithTheSentCodeAndChoosesSubjects() {
        BackendServer server = Host.server();
        LoginActivity login = Accounts.openLogin();
        login.findViewById(R.id.login_register_tv).performClick();
        RegisterAccountActivity register = Screens.next(RegisterAccountActivity.class);
        ((EditText) register.findViewById(R.id.register_account_edt)).setText("13700000001");
        ((EditText) register.findViewById(R.id.register_pwd_edt)).setText("pass777");
        register.findViewById(R.id.register_getVerfication).performClick();
        // The code is only read after the success toast, which is taken as the sign that the
        // server has stored it.
        Host.await(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) register.findViewById(R.id.register_verification_edt))
                .setText(server.store().codes.get("13700000001|1"));

        // The first tap has the agreement box unticked, and its toast is checked at once with no
        // wait.
        Screens.click(register.findViewById(R.id.register_success_tv));
        assertEquals("请阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) register.findViewById(R.id.register_yes_ckb)).setChecked(true);
        Screens.click(register.findViewById(R.id.register_success_tv));
        Host.await(register::isFinishing);

        // After registration the subject guide is the next screen, and choosing a subject ends it.
        GuideChooseLessonActivity guide = Screens.next(GuideChooseLessonActivity.class);
        Accounts.chooseFirstSubject(guide);
        Host.await(guide::isFinishing);
        // The new user's id is not known in advance, so it is read from preferences and used to
        // fetch the stored user.
        int userId = PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY);
        assertEquals("13700000001", server.store().user(userId).mobile);
        assertTrue(login.isFinishing());
    }
}
