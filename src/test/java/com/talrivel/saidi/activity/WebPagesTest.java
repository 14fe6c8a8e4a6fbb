package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static MainActivity openMe(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        Host.await(() -> name.equals(((TextView) main.findViewById(R.id.me_nickName)).getText().toString()));
        return main;
    }

    private static WebView webView(android.app.Activity page) {
        return (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.web_root_view)).getChildAt(0)).getChildAt(0);
    }

    /** SHELL-25: the live schedule page opens with the user; a web page walks its history back before the screen closes. */
    @Test
    public void webPages() {
        Host.server().store().seed.config.phoneFlag = "1";
        Host.server().store().seed.config.consultUrl = Address.H5URL + "consult";
        Host.signIn(1);
        MainActivity main = openMe("学员小张");
        main.findViewById(R.id.me_my_playHistory).performClick();
        H5Activity schedule = Screens.next(H5Activity.class);
        assertEquals("直播课表", ((TextView) schedule.findViewById(R.id.web_title)).getText().toString());
        assertEquals(Address.LIVE_SCHEDULE_URL + "?userId=1&token=", shadowOf(webView(schedule)).getLastLoadedUrl());

        main.findViewById(R.id.main_advisory).performClick();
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
        Host.signIn(2);
        MainActivity main = openMe("备考达人");
        main.findViewById(R.id.me_my_promotion).performClick();
        Host.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        PromotionCenterActivity centre = Screens.next(PromotionCenterActivity.class);
        centre.findViewById(R.id.rule_tv).performClick();
        RuleActivity rules = Screens.next(RuleActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(rules.getWindow().getDecorView()).contains("规则说明"));
        assertTrue(((TextView) rules.findViewById(R.id.explain_tv)).getText().toString().startsWith("推广员将课程分享给好友"));
    }
}
