/*
 * Tests My orders for seed user 1: paging, cancelling and paying. Cancelling goes through the
 * UsualDialog. Paying moves from the submit screen to the pay screen, and the order stays unpaid.
 * Each test edits the shared store under its lock before or during the flow. openMyOrders is the
 * common entry. It opens the screen from the Me tab and waits for the first page.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import backend.Seed;
import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /** Opens My orders from the Me tab, as the signed-in seed user 1. */
    static MyOrderActivity openMyOrders() {
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_order));
        MyOrderActivity orders = Screens.next(MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.my_order_recyclerView);
        // Returns only after the first page has rows, so callers can index rows at once.
        Host.await(() -> list.getAdapter().getItemCount() > 0);
        return orders;
    }

    /** ME-1: my orders, newest first, ten a page; loading more appends the next page, then stops. */
    @Test
    public void pagesThroughMyOrders() {
        Store store = Host.server().store();
        synchronized (store) {
            // Adds ten cancelled orders numbered 9100 to 9109 and dated before the seeded ones.
            // With the seeded order, user 1 has eleven: page one shows ten, page two the eleventh,
            // page three none.
            for (int i = 0; i < 10; i++) {
                Seed.Order order = new Seed.Order();
                order.id = 9100 + i;
                order.orderNo = "SD2024010100" + i;
                order.userId = 1;
                order.status = "CANCEL";
                order.createTime = "2024-01-01 10:00:00";
                store.seed.orders.add(0, order);
            }
        }
        MyOrderActivity orders = openMyOrders();
        RecyclerView list = orders.findViewById(R.id.my_order_recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        List<String> texts = Screens.texts(list);
        // The first page still holds the seeded pending order, so the older, added orders fill the
        // rest behind it.
        assertTrue(texts.toString(), texts.contains("订单号：SD202406180001") && texts.contains("待付款")
                && texts.contains("一级建造师《项目管理》冲刺班"));

        BGARefreshLayout refresh = orders.findViewById(R.id.my_order_refresh);
        refresh.beginLoadingMore();
        Host.await(() -> list.getAdapter().getItemCount() == 11);
        // Advancing the looper clock lets the refresh layout finish its end of loading, so the
        // next beginLoadingMore is not ignored as still in progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.beginLoadingMore();  // page 3 is empty (the list's own scroll to its end may have asked first)
        // The clock is advanced on every poll, so delayed posts from the empty page run until
        // loading stops.
        Host.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !refresh.isLoadingMore();
        });
        refresh.beginLoadingMore();
        // After an empty page, beginLoadingMore no longer starts a load.
        assertFalse("no page after the last", refresh.isLoadingMore());
    }

    /** ME-2: cancel the pending order: confirm in the dialog, the row and the server say cancelled. */
    @Test
    public void cancelsAPendingOrder() {
        Store store = Host.server().store();
        MyOrderActivity orders = openMyOrders();
        RecyclerView list = orders.findViewById(R.id.my_order_recyclerView);
        Screens.click(Screens.itemAt(list, 0).findViewById(R.id.order_cancel_btn));
        // The cancel button shows a DialogFragment under the UsualDialog tag, which holds the
        // confirm text and buttons.
        DialogFragment dialog = (DialogFragment) orders.getSupportFragmentManager().findFragmentByTag("UsualDialog");
        assertTrue(Screens.texts(dialog.getView()).contains("确定要取消该订单吗？"));
        dialog.getView().findViewById(R.id.usual_dialog_positive).performClick();
        Host.await(() -> Screens.texts(list).contains("已取消"));
        // No orders are added in this test, so index 0 of the seed list is the pending order just
        // cancelled on the server.
        assertEquals("CANCEL", store.seed.orders.get(0).status);
    }

    /** ME-3: a pending order opens again to pay, with the user's balance (still unpaid); once paid it opens its details. */
    @Test
    public void rePaysAPendingOrderThenOpensItPaid() {
        Store store = Host.server().store();
        synchronized (store) {
            // The submit screen shows this balance next to the price.
            store.user(1).balance = 50; // a recharge, paid here by the test alone
        }
        MyOrderActivity orders = openMyOrders();
        RecyclerView list = orders.findViewById(R.id.my_order_recyclerView);
        Screens.clickItem(list, 0);
        SubmitOrderActivity again = Screens.next(SubmitOrderActivity.class);
        List<String> texts = Screens.texts(again.findViewById(R.id.activity_submit_order));
        assertTrue(texts.toString(), texts.contains("订单支付") && texts.contains("一级建造师《项目管理》冲刺班")
                && texts.contains("398.0") && texts.contains("(余额：¥50.0)"));
        Screens.click(again.findViewById(R.id.pay_now_btn));
        // Pay-now closes the submit screen and opens the pay screen, so the test waits for the
        // close before fetching the next one.
        Host.await(again::isFinishing);
        SureOrderActivity pay = Screens.next(SureOrderActivity.class);
        assertEquals("SD202406180001", Screens.text(pay, R.id.sure_order_no));
        Screens.click(pay.findViewById(R.id.sure_order_pay_btn));
        // Paying leaves the order unpaid, and the screen shows that status.
        Host.await(() -> "未支付".equals(Screens.text(pay, R.id.sure_order_status)));

        synchronized (store) {
            store.seed.orders.get(0).status = "SUCCESS";
        }
        ((BGARefreshLayout) orders.findViewById(R.id.my_order_refresh)).beginRefreshing();
        // The store is marked SUCCESS directly, and a refresh fetches the list again. A completed
        // row then opens its details instead of the pay flow.
        Host.await(() -> Screens.texts(list).contains("已完成"));
        Screens.clickItem(list, 0);
        OrderDetailActivity detail = Screens.next(OrderDetailActivity.class);
        assertEquals("SD202406180001", Screens.text(detail, R.id.order_detail_no));
        assertEquals("¥398.0", Screens.text(detail, R.id.order_detail_real_price));
    }
}
