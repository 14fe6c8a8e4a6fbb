/*
 * A Robolectric test of the recharge screen opened from an order's recharge link. It reuses
 * SubmitOrderActivityTest's helpers to hand user 1 coupon CP1 and open the order for course 1002.
 * It then picks the 199 amount and the coupon, pays with WeChat and checks that the top-up order
 * is left unpaid, with the balance unchanged.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /** ME-6: from an order's recharge link: pick 199, a coupon, WeChat; the top-up is left unpaid. */
    @Test
    public void aRechargeWithACouponStaysUnpaid() {
        Store store = SubmitOrderActivityTest.takeCoupon(801, "CP1");
        Screens.click(SubmitOrderActivityTest.orderCourse(1002).findViewById(R.id.pay_account_recharge_btn));
        RechargeActivity recharge = Screens.next(RechargeActivity.class);
        // The recharge screen starts at 398.0, the course price from the order it came from.
        Host.await(() -> "398.0".equals(Screens.text(recharge, R.id.commodity_price_3)));

        Screens.click(recharge.findViewById(R.id.recharge_change_price));
        View pop = Screens.popup();
        pop.findViewById(R.id.recharge_199).performClick();
        pop.findViewById(R.id.recharge_ok_btn).performClick();
        Host.await(() -> "199.0".equals(Screens.text(recharge, R.id.commodity_price_3)));

        Screens.click(recharge.findViewById(R.id.pay_coupon_btn));
        OrderCouponActivity coupons = Screens.next(OrderCouponActivity.class);
        Screens.clickItem(coupons.findViewById(R.id.mycoupon_recycler), 0);
        // Robolectric does not pass an activity result back by itself, so the coupon screen's
        // result code and intent are handed to the recharge screen by hand.
        shadowOf(recharge).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        // The coupon takes 20 off: 199 − 20 = 179.
        Host.await(() -> "179.0".equals(Screens.text(recharge, R.id.commodity_price_3)));

        Screens.click(recharge.findViewById(R.id.pay_wechat_btn));
        Screens.click(recharge.findViewById(R.id.pay_now_btn));
        Host.await(recharge::isFinishing);
        SureOrderActivity pay = Screens.next(SureOrderActivity.class);
        assertEquals("¥179.0", Screens.text(pay, R.id.sure_order_price));
        Screens.click(pay.findViewById(R.id.sure_order_pay_btn));
        Host.await(() -> "未支付".equals(Screens.text(pay, R.id.sure_order_status)));
        // The newest order is the top-up, left in status "INIT", so the balance stays 0.
        assertEquals("INIT", store.seed.orders.get(store.seed.orders.size() - 1).status);
        assertEquals(0.0, store.user(1).balance, 0);
    }
}
