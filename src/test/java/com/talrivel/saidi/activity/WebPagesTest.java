package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.constant.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** SHELL-25 and SHELL-10: the Me tab's consult opens the server's page when the server says so; a web page walks its history back before the screen closes. */
    @Test
    public void webPages() {
        Store store = Host.server().store();
        synchronized (store) {
            store.seed.config.phoneFlag = "1";
            store.seed.config.consultUrl = Address.H5URL + "consult";
        }
        MainActivity main = Screens.openMe(0, "未登录");
        Host.await(() -> main.findViewById(R.id.has_live_image).isShown());  // the consult setting has come
        Screens.click(main.findViewById(R.id.main_advisory));
        WebBrowserActivity page = Screens.next(WebBrowserActivity.class);
        WebView web = Screens.find(Screens.root(page), WebView.class);
        assertEquals(Address.H5URL + "consult", shadowOf(web).getLastLoadedUrl());
        assertTrue(Screens.texts(Screens.root(page)).contains("在线咨询"));
        // the web engine's part: the page was shown, then a link on it followed
        shadowOf(web).pushEntryToHistory(Address.H5URL + "consult");
        shadowOf(web).pushEntryToHistory(Address.H5URL + "consult/answer");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(page.isFinishing());
        assertEquals(Address.H5URL + "consult", web.getUrl());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /** SHELL-26: the rules text of the promotion centre, as the server explains it. */
    @Test
    public void promotionRules() {
        Host.server();
        Screens.click(Screens.openMe(2, "备考达人").findViewById(R.id.me_my_promotion));
        PromotionCenterActivity centre = Screens.next(PromotionCenterActivity.class);
        Screens.click(centre.findViewById(R.id.rule_tv));
        RuleActivity rules = Screens.next(RuleActivity.class);
        Host.await(() -> Screens.text(rules, R.id.explain_tv).startsWith("推广员将课程分享给好友"));
        assertTrue(Screens.texts(Screens.root(rules)).contains("规则说明"));
    }
}
