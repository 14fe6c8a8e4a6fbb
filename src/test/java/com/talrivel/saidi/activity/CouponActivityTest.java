/*
 * Checks the coupon screen reached from the Me tab. It covers the coupon list, filled by coupons
 * taken through SubmitOrderActivityTest's helper, and the gift-card tab's activation pop-up.
 * openCoupons opens Me for user 1, taps My coupons and returns the next CouponActivity for both
 * tests. Activation is tried with a wrong and then a right password in one loop, each pass
 * checking the toast and whether course 1001 is bought.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    static CouponActivity openCoupons() {
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_coupon));
        return Screens.next(CouponActivity.class);
    }

    /** ME-9: the coupons the user took (MeFragmentTest takes them in the daily pop-up) are listed under My coupons. */
    @Test
    public void listsTheTakenCoupons() {
        // Coupons 801 and 802 are taken first, so the list should hold exactly these two.
        SubmitOrderActivityTest.takeCoupon(801, "CP1");
        SubmitOrderActivityTest.takeCoupon(802, "CP2");
        RecyclerView mine = openCoupons().findViewById(R.id.coupon_recyclerView);
        Host.await(() -> mine.getAdapter().getItemCount() == 2);
        assertTrue(Screens.texts(mine).containsAll(Arrays.asList("新人专享券", "会计课程专用券")));
    }

    /** ME-10: activate the seeded gift card: a wrong password is refused, the right one grants its course. */
    @Test
    public void activatesAGiftCard() {
        Store store = Host.server().store();
        CouponActivity coupons = openCoupons();
        ((ViewPager) coupons.findViewById(R.id.coupon_viewpager)).setCurrentItem(1);
        // Idling the main looper lets the pager move to the gift-card page before its button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        for (String password : new String[] {"000000", "734192"}) {
            coupons.findViewById(R.id.gift_card_activation_btn).performClick();
            View pop = Screens.popup();
            ((EditText) pop.findViewById(R.id.edit_account_num)).setText("SD2024GC0001");
            ((EditText) pop.findViewById(R.id.edit_account_pwd)).setText(password);
            pop.findViewById(R.id.now_activation).performClick();
            // The first pass expects the error toast and no purchase. The second expects success
            // and course 1001 bought.
            String answer = password.equals("734192") ? "激活成功" : "卡号或密码错误";
            Host.await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(password.equals("734192"), store.isBought(1, 1001));
        }
        RecyclerView cards = coupons.findViewById(R.id.gift_card_recyclerView);
        // The activated card then appears as the single row of the gift-card list.
        Host.await(() -> cards.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(cards).contains("一级建造师《建设工程经济》精讲班学习卡"));
        // Only course 1001 is granted by the card, and 1002 stays unbought.
        assertFalse(store.isBought(1, 1002));
    }
}
