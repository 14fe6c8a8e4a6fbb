/*
 * Checks a change to user 1's bound email, made from the personal centre in two code rounds on one
 * screen. In the first round a code is sent for the current address; once it is accepted, the
 * screen clears the address field. In the second round a code goes to the new address, and
 * accepting it finishes the screen. Each code is read straight from the server's store, and the
 * test ends by checking both the personal centre's label and the stored user.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginBindingPhoneActivity;
import com.talrivel.saidi.activity.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SHELL-13: change the bound email: the current address is checked by a code, then the new one bound by its own. */
@RunWith(RobolectricTestRunner.class)
public class BindEmailTest {

    @Test
    public void changesTheEmailWithCodesSentToBothAddresses() {
        BackendServer server = Host.server();
        PersonalCenterActivity personal = Accounts.openPersonalCenter();
        TextView email = personal.findViewById(R.id.personal_email);
        assertEquals("zhangxue@example.com", email.getText().toString());
        Screens.click(personal.findViewById(R.id.personal_bindingEmail_layout));
        LoginBindingPhoneActivity bind = Screens.next(LoginBindingPhoneActivity.class);
        EditText address = bind.findViewById(R.id.change_email_edt);
        EditText code = bind.findViewById(R.id.change_email_verification_edt);
        assertEquals("zhangxue@example.com", address.getText().toString());

        Screens.click(bind.findViewById(R.id.change_email_getVerfication));
        // Codes are stored under "address|number", and the number differs between the two rounds
        // (4, then 3), so each wait watches its own key.
        Host.await(() -> server.store().codes.containsKey("zhangxue@example.com|4"));
        code.setText(server.store().codes.get("zhangxue@example.com|4"));
        Screens.click(bind.findViewById(R.id.change_userInfo_btn));
        // An emptied address field is the sign that the first code was accepted and that the
        // screen now waits for the new address.
        Host.await(() -> address.length() == 0);

        address.setText("zx@example.org");
        Screens.click(bind.findViewById(R.id.change_email_getVerfication));
        Host.await(() -> server.store().codes.containsKey("zx@example.org|3"));
        code.setText(server.store().codes.get("zx@example.org|3"));
        Screens.click(bind.findViewById(R.id.change_userInfo_btn));
        Host.await(bind::isFinishing);
        // The label is read through the view captured before leaving the personal centre, so its
        // update must reach the screen that lies under the binding one.
        assertEquals("zx@example.org", email.getText().toString());
        assertEquals("zx@example.org", server.store().user(1).email);
    }
}
