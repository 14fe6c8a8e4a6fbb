/*
 * Robolectric tests of ordering a paid course as user 1. The static helpers are shared with
 * RechargeActivityTest: takeCoupon gives user 1 a coupon in the Store, studyCourse opens a course
 * detail and returns the pay popup, and orderCourse buys from that popup and waits for the order
 * screen's price. The tests check that a WeChat payment leaves the order unpaid and the course not
 * bought, and that a chosen coupon lowers the price and is recorded on the order.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Seed;
import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest {

    /** The stand-in with user 1 holding the coupon (801, CP1: 新人专享券, 20 off from 100). */
    static Store takeCoupon(int couponId, String code) {
        Store store = Host.server().store();
        // The coupon is given an end time far in the future so it counts as usable when the order
        // screen lists coupons.
        Store.TakenCoupon taken = new Store.TakenCoupon();
        taken.userId = 1;
        taken.couponId = couponId;
        taken.code = code;
        taken.endTime = "2099-01-01";
        synchronized (store) {
            store.takenCoupons.add(taken);
        }
        return store;
    }

    /** Opens a course's detail as user 1 and taps study; a paid course not bought answers with the pay popup. */
    static View studyCourse(int courseId) {
        Host.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailV2Activity.class)
                .putExtra(Constant.COURSEID, courseId);
        CourseDetailV2Activity detail = Robolectric.buildActivity(CourseDetailV2Activity.class, intent).setup().get();
        // The popup showing before the tap is kept, so the wait below only ends when a new popup
        // has replaced it, not on a leftover one.
        View before = Screens.popup();
        // The study button appears only after the detail data loads.
        Host.await(() -> detail.findViewById(R.id.tv_study).isShown());
        detail.findViewById(R.id.tv_study).performClick();
        Host.await(() -> Screens.popup() != before);
        return Screens.popup();
    }

    /** From a paid course's detail: study, the pay popup, buy: the order screen with its price. */
    static SubmitOrderActivity orderCourse(int courseId) {
        studyCourse(courseId).findViewById(R.id.course_pay_buy).performClick();
        SubmitOrderActivity order = Screens.next(SubmitOrderActivity.class);
        // Waiting for any price text means the order's data has arrived before callers read the
        // name or price.
        Host.await(() -> Screens.text(order, R.id.commodity_price_3).length() > 0);
        return order;
    }

    /** ME-4: order a paid course, pay by WeChat: the billing stand-in leaves it unpaid and the course not bought. */
    @Test
    public void aPaidCourseOrderStaysUnpaid() {
        Store store = Host.server().store();
        SubmitOrderActivity order = orderCourse(1002);
        assertEquals("一级建造师《项目管理》冲刺班", Screens.text(order, R.id.commodity_name));
        assertEquals("398.0", Screens.text(order, R.id.commodity_price_3));
        Screens.click(order.findViewById(R.id.pay_wechat_btn));
        Screens.click(order.findViewById(R.id.pay_now_btn));
        Host.await(order::isFinishing);

        SureOrderActivity pay = Screens.next(SureOrderActivity.class);
        assertEquals("¥398.0", Screens.text(pay, R.id.sure_order_price));
        assertEquals("微信", Screens.text(pay, R.id.sure_order_pay_type));
        Screens.click(pay.findViewById(R.id.sure_order_pay_btn));
        Host.await(() -> "未支付".equals(Screens.text(pay, R.id.sure_order_status)));
        Seed.Order made = store.seed.orders.get(store.seed.orders.size() - 1);
        // The newest order in the Store is the one shown on the pay screen, matched by its order
        // number.
        assertEquals(Screens.text(pay, R.id.sure_order_no), made.orderNo);
        assertEquals("INIT", made.status);
        assertFalse(store.isBought(1, 1002));
        // Opening the detail again still offers the buy button, so the course was not treated as
        // bought.
        assertTrue(studyCourse(1002).findViewById(R.id.course_pay_buy).isShown());
    }

    /** ME-5: pick a taken coupon for the order: the price drops by it and the order carries it. */
    @Test
    public void aCouponLowersTheOrder() {
        Store store = takeCoupon(801, "CP1");
        SubmitOrderActivity order = orderCourse(1002);
        // Only the one taken coupon applies, so the screen reads "1张可用".
        assertEquals("1张可用", Screens.text(order, R.id.has_coupon));
        Screens.click(order.findViewById(R.id.pay_coupon_btn));
        OrderCouponActivity coupons = Screens.next(OrderCouponActivity.class);
        assertTrue(Screens.texts(coupons.findViewById(R.id.mycoupon_recycler)).contains("新人专享券"));
        Screens.clickItem(coupons.findViewById(R.id.mycoupon_recycler), 0);
        assertTrue(coupons.isFinishing());
        // The coupon screen's result is handed to the order screen by hand, as Robolectric does
        // not deliver it.
        shadowOf(order).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(),
                shadowOf(coupons).getResultIntent());
        // The coupon takes 20 off the 398.0 price, giving 378.0, and the discount field shows
        // 20.0.
        Host.await(() -> "378.0".equals(Screens.text(order, R.id.commodity_price_3)));
        assertEquals("新人专享券", Screens.text(order, R.id.has_coupon));
        assertEquals("20.0", Screens.text(order, R.id.commodity_price_1));

        Screens.click(order.findViewById(R.id.pay_now_btn));
        Host.await(order::isFinishing);
        assertEquals("¥378.0", Screens.text(Screens.next(SureOrderActivity.class), R.id.sure_order_price));
        // The created order stores the chosen coupon's code, CP1.
        assertEquals("CP1", store.seed.orders.get(store.seed.orders.size() - 1).couponCode);
    }
}
