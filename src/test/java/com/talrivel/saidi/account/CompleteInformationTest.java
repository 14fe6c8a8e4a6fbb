package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;

import backend.BackendServer;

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

/** SHELL-17: an account without a phone logs in by email and password, completes its information, then chooses subjects. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInformationTest {

    @Test
    public void anAccountWithoutPhoneCompletesItsInformationAfterLogin() {
        BackendServer server = Host.server();
        synchronized (server.store()) {
            server.store().user(2).mobile = null;
        }
        LoginActivity login = Accounts.openLogin();
        Accounts.typeLogin(login, "beikao@example.com", "abc12345");
        CompleteInformationActivity complete = Accounts.awaitNext(CompleteInformationActivity.class);
        ((EditText) complete.findViewById(R.id.register_account_edt)).setText("13500000003");
        Accounts.click(complete.findViewById(R.id.register_getVerfication));
        Host.await(() -> server.store().codes.containsKey("13500000003|5"));
        ((EditText) complete.findViewById(R.id.register_verification_edt)).setText(server.store().codes.get("13500000003|5"));
        ((CheckBox) complete.findViewById(R.id.register_yes_ckb)).setChecked(true);
        Accounts.click(complete.findViewById(R.id.register_success_tv));
        Host.await(complete::isFinishing);

        GuideChooseLessonActivity guide = Screens.next(GuideChooseLessonActivity.class);
        Accounts.chooseFirstSubject(guide);
        Host.await(login::isFinishing);
        assertEquals(2, PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        assertEquals("13500000003", server.store().user(2).mobile);
    }
}
