/*
 * Drives the Me tab of MainActivity in three tests. The first checks that a guest is sent to
 * login, then checks user 2's header: message badge, VIP mark and a greeting that depends on the
 * hour. It then clicks each entry in a table, waits for the opened screen to show server data, and
 * finishes that screen before the next. The second checks the daily coupon popup, which is gated
 * by the "currentTime" preference. The third checks that the consult button starts a dial intent.
 */
package com.talrivel.saidi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.DateCheckInActivity;
import com.talrivel.saidi.activity.H5Activity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.activity.MyCourseAct;
import com.talrivel.saidi.activity.MyMemberActivity;
import com.talrivel.saidi.activity.MyQuestionActivity;
import com.talrivel.saidi.activity.MySubscriptActivity;
import com.talrivel.saidi.activity.MyTopicActivity;
import com.talrivel.saidi.activity.PersonalCenterActivity;
import com.talrivel.saidi.activity.PromotionCenterActivity;
import com.talrivel.saidi.activity.StudyCenterActivity;
import com.talrivel.saidi.activity.SysFeedBackActivity;
import com.talrivel.saidi.activity.SysSettingActivity;
import com.talrivel.saidi.activity.MyMsgActivity;
import com.talrivel.saidi.activity.TotalIncomeActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.util.PreferencesUtils;
import com.talrivel.saidi.widget.TakeCouponDialog;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /** SHELL-8: the header comes from the server; each entry opens its screen showing its data, or the login screen. */
    @Test
    public void headerAndEachEntry() {
        // Prepares the backend for user 2 before any screen opens; the VIP mark asserted below
        // depends on it.
        Host.user2HasPaid();
        // User 0 opens the tab as a guest, so the course entry must lead to login.
        MainActivity guest = Screens.openMe(0, "未登录");
        Screens.click(guest.findViewById(R.id.me_my_course));
        Screens.next(LoginActivity.class);

        MainActivity main = Screens.openMe(2, "备考达人");
        TextView badge = main.findViewById(R.id.me_message_num_tv);
        Host.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_is_vip).getVisibility());
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The greeting text is expected only from 3:00 to 22:59. For example, at hour 2 or hour 23
        // the field must be empty.
        assertEquals(hour >= 3 && hour < 23, ((TextView) main.findViewById(R.id.me_sign_text)).length() > 0);

        // Each row holds the view id to click, the activity class expected next, and a text that
        // screen must show once its data loads.
        Object[][] entries = {
                {R.id.me_my_course, StudyCenterActivity.class, "中级会计实务 直播密训营"},
                {R.id.me_my_sub, MySubscriptActivity.class, "专家订阅"},
                {R.id.me_my_question, MyQuestionActivity.class, "其他债权投资公允价值变动计入哪里？"},
                {R.id.me_my_topic, MyTopicActivity.class, "长期股权投资成本法转权益法怎么记？"},
                {R.id.me_my_member, MyMemberActivity.class, "年度会员"},
                {R.id.me_my_playHistory, H5Activity.class, "直播课表"},
                {R.id.me_my_download, MyCourseAct.class, "我的下载"},
                {R.id.me_personal_center, PersonalCenterActivity.class, "李晓雯"},
                {R.id.me_my_msg, MyMsgActivity.class, "金融资产专题"},
                {R.id.me_my_feedback, SysFeedBackActivity.class, "意见反馈"},
                {R.id.me_check_in, DateCheckInActivity.class, "每日签到"},
                {R.id.me_my_setting, SysSettingActivity.class, "清除缓存"},
                {R.id.me_my_promotion, PromotionCenterActivity.class, "一级建造师《项目管理》冲刺班"},
                {R.id.me_my_income, TotalIncomeActivity.class, "中级会计实务 全程精讲班"},
        };
        for (Object[] entry : entries) {
            Screens.click(main.findViewById((Integer) entry[0]));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) entry[1];
            Activity opened = Screens.next(screen);
            // Screens fill in asynchronously, so the test polls until some text contains the
            // expected fragment.
            Host.await(() -> Screens.texts(Screens.root(opened)).stream()
                    .anyMatch(text -> text.contains((String) entry[2])));
            if (opened instanceof H5Activity) {  // the live schedule page opens with the user
                // The live schedule URL must carry the signed-in user's id, 2, as a query
                // parameter.
                assertEquals(Address.LIVE_SCHEDULE_URL + "?userId=2&token=",
                        shadowOf(Screens.find(Screens.root(opened), WebView.class)).getLastLoadedUrl());
            }
            // Finishing each screen keeps opened screens from piling up before the next entry is
            // clicked.
            opened.finish();
        }
    }

    /** SHELL-9: the daily coupon popup: take one (the list follows), close, not again that day; a day later take all. */
    @Test
    public void dailyCouponPopup() {
        Host.server();
        MainActivity main = Screens.openMe(1, "学员小张");
        // The dialog is shown only after the coupon request answers, so the test polls for its
        // fragment tag first.
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("TakeCouponDialog") != null);
        TakeCouponDialog dialog = (TakeCouponDialog) main.getSupportFragmentManager().findFragmentByTag("TakeCouponDialog");
        RecyclerView coupons = dialog.getView().findViewById(R.id.take_coupon_rv);
        Host.await(() -> coupons.getAdapter().getItemCount() == 2);
        // Taking one of the two coupons leaves one in the list and records one in the store's
        // takenCoupons.
        Screens.click(Screens.itemAt(coupons, 0).findViewById(R.id.take_coupon_item_take));
        Host.await(() -> coupons.getAdapter().getItemCount() == 1);
        assertEquals(1, Host.server().store().takenCoupons.size());
        dialog.getView().findViewById(R.id.take_coupon_close).performClick();

        // Reads the preference value before switching tabs, so the test can tell below when it
        // changes.
        long shown = PreferencesUtils.getLong(main, "currentTime");
        Screens.click(main.findViewById(R.id.main_tab_home));
        Screens.click(main.findViewById(R.id.main_tab_me));
        Host.await(() -> PreferencesUtils.getLong(main, "currentTime") != shown);  // the coupons' answer has come
        // Idles the main looper so any dialog show already posted would run before the test
        // asserts that there is none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("TakeCouponDialog"));

        // Back-dates the stored time by 25 hours (90,000,000 ms), more than a day, so the popup is
        // due again.
        PreferencesUtils.putLong(main, "currentTime", System.currentTimeMillis() - 25 * 3600_000L);
        main.findViewById(R.id.main_tab_home).performClick();
        main.findViewById(R.id.main_tab_me).performClick();
        // The same dialog instance comes back, listing only the coupon not yet taken.
        Host.await(() -> dialog.isVisible() && coupons.getAdapter().getItemCount() == 1);
        dialog.getView().findViewById(R.id.take_coupon_all).performClick();
        Host.await(() -> !dialog.isVisible());
        // One coupon taken earlier plus one by take-all makes two.
        assertEquals(2, Host.server().store().takenCoupons.size());
    }

    /** SHELL-10: the consult button on the Me tab dials the server's number (WebPagesTest opens its page when the server says so). */
    @Test
    public void onlineConsult() {
        Host.server();
        MainActivity main = Screens.openMe(0, "未登录");
        // The live image appearing shows that the Me tab's server data has loaded before the
        // consult button is pressed.
        Host.await(() -> main.findViewById(R.id.has_live_image).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.main_advisory).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-810-2360", dial.getDataString());
    }
}
