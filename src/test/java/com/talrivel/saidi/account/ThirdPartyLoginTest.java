/*
 * Logs in through WeChat as a user the store already links, after switching QQ login off in the
 * server config. The config change and the link are made under the store's lock. The login screen
 * is then expected to hide the QQ button and keep the WeChat one. Success is read from
 * preferences, as user id 2, and from a non-empty login token.
 */
package com.talrivel.saidi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import backend.BackendServer;

import cn.sharesdk.framework.ClientAccounts;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SHELL-12: log in through WeChat: the client signs in, the app's binding call completes the login. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void aLinkedWechatAccountLogsInAndTheButtonsFollowTheSwitch() {
        BackendServer server = Host.server();
        // The store is locked while its seed config and user 2 are changed.
        synchronized (server.store()) {
            server.store().seed.config.qq = "OFF";
            server.store().user(2).thirdParty.put("WEIXIN", "wx-union-2");
        }
        ClientAccounts.set(Wechat.NAME, "wx-union-2", "小李", null);
        LoginActivity login = Accounts.openLogin();
        View qq = login.findViewById(R.id.login_qq_tv);
        // The QQ button is awaited rather than checked at once, since it hides only after the
        // screen reacts to the OFF switch.
        Host.await(() -> qq.getVisibility() == View.GONE);
        View wechat = login.findViewById(R.id.login_wechat_tv);
        assertEquals(View.VISIBLE, wechat.getVisibility());

        Screens.click(wechat);
        Host.await(login::isFinishing);
        assertEquals(2, PreferencesUtils.getInt(DemoApplication.getAppContext(), Constant.USERIDKEY));
        assertFalse(DemoApplication.userLoginToken.isEmpty());
    }
}
