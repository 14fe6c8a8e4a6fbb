package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.constant.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static WebView webView(android.app.Activity page) {
        return (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.web_root_view)).getChildAt(0)).getChildAt(0);
    }

    /** SHELL-25: the live schedule page opens with the user; a web page walks its history back before the screen closes. */
    @Test
    public void webPages() {
        Host.server().store().seed.config.phoneFlag = "1";
        Host.server().store().seed.config.consultUrl = Address.H5URL + "consult";
        MainActivity main = Screens.openMe(1, "学员小张");
        Screens.click(main.findViewById(R.id.me_my_playHistory));
        H5Activity schedule = Screens.next(H5Activity.class);
        assertEquals("直播课表", Screens.text(schedule, R.id.web_title));
        assertEquals(Address.LIVE_SCHEDULE_URL + "?userId=1&token=", shadowOf(webView(schedule)).getLastLoadedUrl());

        Host.await(() -> main.findViewById(R.id.has_live_image).isShown());  // the consult setting has come
        Screens.click(main.findViewById(R.id.main_advisory));
        WebBrowserActivity page = Screens.next(WebBrowserActivity.class);
        WebView web = webView(page);
        assertEquals(Address.H5URL + "consult", shadowOf(web).getLastLoadedUrl());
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
