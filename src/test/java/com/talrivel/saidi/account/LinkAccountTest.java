/*
 * Links and then unlinks a QQ login for user 1 from the personal centre's binding screen. Each
 * action goes through a pop-up window that the test confirms, and each result is checked both on
 * the row's label and in the server's store.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import cn.sharesdk.framework.ClientAccounts;
import cn.sharesdk.tencent.qq.QQ;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.BindingActivity;
import com.talrivel.saidi.activity.PersonalCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SHELL-18: link QQ to the account from the personal centre, then unlink it with the login password. */
@RunWith(RobolectricTestRunner.class)
public class LinkAccountTest {

    @Test
    public void linksAndUnlinksQq() {
        BackendServer server = Host.server();
        // Sets the QQ identity the binding will use: its union id is later checked in the store,
        // and its name on the screen.
        ClientAccounts.set(QQ.NAME, "qq-union-1", "小张的QQ", null);
        PersonalCenterActivity personal = Accounts.openPersonalCenter();
        Screens.click(personal.findViewById(R.id.personal_binding_layout));
        BindingActivity binding = Screens.next(BindingActivity.class);
        TextView qq = binding.findViewById(R.id.qq_binding);
        Host.await(qq::isShown);

        binding.findViewById(R.id.binding_qq).performClick();
        // The first tap on the row opens a confirm pop-up, and its yes button starts the link.
        Screens.click(Screens.popup().findViewById(R.id.exit_yes));
        Host.await(() -> qq.getText().toString().equals("小张的QQ"));
        assertEquals("qq-union-1", server.store().user(1).thirdParty.get("QQ"));

        // Once the account is linked, the same row opens a pop-up asking for the login password
        // before it unlinks.
        binding.findViewById(R.id.binding_qq).performClick();
        ((EditText) Screens.popup().findViewById(R.id.unbinding_pwd_edt)).setText("123456");
        Screens.click(Screens.popup().findViewById(R.id.unbinding_yes));
        // The label goes back to its unbound text once the answer to the unlink request has come.
        Host.await(() -> qq.getText().toString().equals("绑定"));
        assertFalse(server.store().user(1).thirdParty.containsKey("QQ"));
    }
}
