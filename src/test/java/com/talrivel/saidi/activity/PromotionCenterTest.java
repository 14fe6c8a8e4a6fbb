/*
 * Robolectric tests that drive the promoter, income and settlement screens against the in-process
 * backend reached through Host.server(). Each test seeds or edits the shared Store, opens screens
 * through the Screens helpers, waits with Host.await for asynchronously loaded text, then checks
 * views and the Store. The private helpers build on each other. openPayoutAccounts writes a payee
 * account and then calls openSettlements, which walks from the Me tab through the total income
 * screen. Every Store change here is made while holding the store's monitor.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import backend.Seed;
import backend.Store;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

@RunWith(RobolectricTestRunner.class)
public class PromotionCenterTest {

    /**
     * Reads texts from the window's decor view rather than the content view, so dialogs' hosts and
     * toolbars attached to the window are included in the search.
     */
    private static List<String> texts(Activity screen) {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    private static void awaitText(Activity screen, String text) {
        // Screens fill in after a network answer, so a plain read right after opening would see
        // empty views; Host.await polls until the text shows up.
        Host.await(() -> texts(screen).contains(text));
    }

    /** The seeded promoter (user 2) opens the promotion centre from the Me tab. */
    private static PromotionCenterActivity openCenter() {
        Screens.click(Screens.openMe(2, "备考达人").findViewById(R.id.me_my_promotion));
        PromotionCenterActivity center = Screens.next(PromotionCenterActivity.class);
        // Waiting on the income figure means the centre's first answer has been applied, so
        // callers can read its counters and list without waiting again.
        awaitText(center, "¥95.40");
        return center;
    }

    /** User 2 opens 我的收益 on the Me tab, then 结算记录 there. */
    private static SettlementCenterActivity openSettlements() {
        Screens.click(Screens.openMe(2, "备考达人").findViewById(R.id.me_my_income));
        TotalIncomeActivity income = Screens.next(TotalIncomeActivity.class);
        // The total income screen formats the same amount with one decimal, so "¥95.4" here
        // matches the centre's "¥95.40".
        awaitText(income, "¥95.4");
        Screens.click(income.findViewById(R.id.settlement_blling_btn));
        return Screens.next(SettlementCenterActivity.class);
    }

    /** User 2, with an Alipay payout account bound before, opens the settlement accounts from the settlements. */
    private static PreSettlementAccountActivity openPayoutAccounts() {
        Store store = Host.server().store();
        // The account has to be in the Store before the screens open, because the accounts screen
        // reads it on its first fetch; key "1" is the entry shown as Alipay, while
        // bindPayoutAccount checks key "2" for WeChat.
        synchronized (store) {
            store.user(2).payeeAccounts.put("1", "beikao@alipay.example");
        }
        Screens.click(openSettlements().findViewById(R.id.settlement_center_account));
        PreSettlementAccountActivity accounts = Screens.next(PreSettlementAccountActivity.class);
        // The change-binding button only becomes shown once the accounts answer marks an account
        // as bound, so callers can click straight away.
        Host.await(() -> accounts.findViewById(R.id.settlement_change_binding_alipay).isShown());
        return accounts;
    }

    /** ME-12: a user who is not a promoter applies from the Me tab; the stand-in's rule approves, the centre opens. */
    @Test
    public void applyToBecomePromoter() {
        Store store = Host.server().store();
        // User 1 is not an agent in the seed, so the promotion entry leads to
        // PrePromotionCenterActivity rather than the centre.
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_promotion));
        PrePromotionCenterActivity apply = Screens.next(PrePromotionCenterActivity.class);
        awaitText(apply, "2");
        Screens.click(apply.findViewById(R.id.regesit_imeadtly));
        // The apply screen finishes itself after a successful answer, which is why its finishing
        // stands for the request completing.
        Host.await(apply::isFinishing);
        assertEquals("申请推广员成功，请耐心等待", ShadowToast.getTextOfLatestToast());
        // The flag flips in the Store at once, so the second tap on the same Me entry routes to
        // PromotionCenterActivity, and a new promoter's income reads ¥0.00.
        assertTrue(store.user(1).agentUser);

        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_promotion));
        awaitText(Screens.next(PromotionCenterActivity.class), "¥0.00");
    }

    /** ME-11: the centre's figures, a course's summary shown as text, a course opens its detail, invite goes to the share sheet (WebPagesTest opens the rules). */
    @Test
    public void promotionCentre() {
        // Called only to start the backend with its seed before any screen is built.
        Host.server();
        PromotionCenterActivity center = openCenter();
        assertEquals("1", Screens.text(center, R.id.client_num));
        assertEquals("3", Screens.text(center, R.id.popularize_order));
        assertEquals("1", Screens.text(center, R.id.popularize_user));
        RecyclerView courses = center.findViewById(R.id.popularize_recyclerView);
        Host.await(() -> courses.getAdapter().getItemCount() > 0);
        // The summary view of the third row (position 2) is checked, trimmed because the bound
        // text may carry surrounding whitespace.
        TextView summary = Screens.itemAt(courses, 2).findViewById(R.id.pro_center_course_summary);
        assertEquals("直播串讲中级会计实务重难点专题，课后提供回放。", summary.getText().toString().trim());
        Screens.clickItem(courses, 0);
        // nextIntent reads the started intent without building CourseDetailV2Activity; row 0
        // carries course id 1002.
        assertEquals(1002, Screens.nextIntent(CourseDetailV2Activity.class).getIntExtra(Constant.COURSEID, 0));

        Screens.click(center.findViewById(R.id.invite_friends_btn));
        // The invite button shows a share dialog; finding the WeChat label in its decor view
        // proves the share sheet opened.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信"));
    }

    /** ME-11: a second page of courses fails while the stand-in is down; the next load-more brings it. */
    @Test
    public void failedCoursePageIsAskedAgain() {
        // Kept as a Runnable so the same two courses, ids 1100 and 1101, with status 1 and price
        // 100, can be added once before opening and again after BackendServer.stop().
        Runnable twoMoreCourses = () -> {  // paid and on sale, 11 in all; the stand-in starts again with only its seed
            Store store = Host.server().store();
            synchronized (store) {
                for (int i = 0; i < 2; i++) {
                    Seed.Course course = new Seed.Course();
                    course.id = 1100 + i;
                    course.courseName = "推广课" + i;
                    course.summary = "推广课简介";
                    course.courseTypeKey = "VIDEO";
                    course.realPrice = 100;
                    course.status = 1;
                    store.seed.courses.add(course);
                }
            }
        };
        twoMoreCourses.run();
        PromotionCenterActivity center = openCenter();
        RecyclerView courses = center.findViewById(R.id.popularize_recyclerView);
        BGARefreshLayout refresh = center.findViewById(R.id.popularize_refresh);
        // A page holds ten courses, so with eleven eligible the first load stops at exactly ten
        // and the eleventh sits on page two.
        Host.await(() -> courses.getAdapter().getItemCount() == 10);

        // Stopping the backend makes the next load-more request fail.
        BackendServer.stop();
        refresh.beginLoadingMore();
        Host.await(() -> {
            // Each poll advances the main looper by a second so the layout's failure handling and
            // delayed callbacks run; leaving the loading-more state means the failed page was
            // handled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !refresh.isLoadingMore();
        });
        twoMoreCourses.run();
        refresh.beginLoadingMore();
        // Reaching 11, not staying at 10, shows the failed page two was requested again rather
        // than skipped.
        Host.await(() -> courses.getAdapter().getItemCount() == 11);
    }

    /** ME-13: the sub-promoters, ten a page; loading more appends the next page. */
    @Test
    public void subPromoters() {
        Store store = Host.server().store();
        synchronized (store) {
            // Ten extra sub-promoters under parent 2, plus the one in the seed, give the "(11)"
            // total: ten on page one and one on page two.
            for (int i = 0; i < 10; i++) {
                Seed.User user = new Seed.User();
                user.id = 50 + i;
                user.nickname = "推广员" + i;
                user.agentUser = true;
                user.parentAgentId = 2;
                store.seed.users.add(user);
            }
        }
        Screens.click(openCenter().findViewById(R.id.popularize_user_btn));
        SubordinatePromoterActivity subs = Screens.next(SubordinatePromoterActivity.class);
        awaitText(subs, "(11)");
        assertTrue(texts(subs).containsAll(Arrays.asList("会计老周", "+29.8")));
        RecyclerView list = subs.findViewById(R.id.lower_promotion_member_recyclerView);
        // Read without waiting because the "(11)" header and the first page arrive together.
        assertEquals(10, list.getAdapter().getItemCount());
        ((BGARefreshLayout) subs.findViewById(R.id.lower_promotion_member_refresh)).beginLoadingMore();
        Host.await(() -> list.getAdapter().getItemCount() == 11);
    }

    /** ME-14: total income, the income list, and a settlement request to the bound WeChat account. */
    @Test
    public void totalIncomeAndSettlement() {
        Store store = Host.server().store();
        synchronized (store) {
            // Binds key "2", the WeChat account, before the income screen loads it.
            store.user(2).payeeAccounts.put("2", "wx_beikao");
        }
        Screens.click(Screens.openMe(2, "备考达人").findViewById(R.id.me_my_income));
        TotalIncomeActivity income = Screens.next(TotalIncomeActivity.class);
        awaitText(income, "中级会计实务 全程精讲班");
        assertEquals("¥95.4", Screens.text(income, R.id.total_income_price));
        assertEquals("3", Screens.text(income, R.id.total_order_num));
        assertEquals("1", Screens.text(income, R.id.cumulative_billing_cycle));
        assertEquals(3, ((RecyclerView) income.findViewById(R.id.total_income_recyclerView)).getAdapter().getItemCount());

        Screens.click(income.findViewById(R.id.apply_settlement_btn));
        // The dialog fragment is added only after the settlement answer, and its view is created
        // later still, so the test waits for both in turn.
        Host.await(() -> income.getSupportFragmentManager().findFragmentByTag("SettlementDialog") != null);
        DialogFragment dialog = (DialogFragment) income.getSupportFragmentManager().findFragmentByTag("SettlementDialog");
        Host.await(() -> dialog.getView() != null);
        assertTrue(Screens.texts(dialog.getView()).containsAll(Arrays.asList("本次结算收益为：¥25.8", "本次结算周期为：第2期")));
        // The seed holds one settlement, so a second entry shows the request was stored, matching
        // cycle 2 in the dialog.
        assertEquals(2, store.seed.settlements.size());
    }

    /** SHELL-19: from the settlement accounts (an Alipay one bound before), bind a WeChat payout account. */
    @Test
    public void bindPayoutAccount() {
        Store store = Host.server().store();
        Screens.click(openPayoutAccounts().findViewById(R.id.settlement_binding_wechat));
        WeChatBindingActivity binding = Screens.next(WeChatBindingActivity.class);
        ((EditText) binding.findViewById(R.id.binding_mobile_num)).setText("13900139000");
        ((EditText) binding.findViewById(R.id.binding_other_num)).setText("wx_beikao");
        Screens.click(binding.findViewById(R.id.binding_ok));
        Host.await(binding::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The binding screen's answer writes the entered account under key "2", the WeChat slot.
        assertEquals("wx_beikao", store.user(2).payeeAccounts.get("2"));
    }

    /** ME-15: settle with a bound account: available income, the request, the cycle in the pop-up; history lists it. */
    @Test
    public void settleWithPayoutAccount() {
        // use_alipay_btn opens the settle screen for the Alipay account that openPayoutAccounts
        // put under key "1".
        Screens.click(openPayoutAccounts().findViewById(R.id.use_alipay_btn));
        SettlementAccountActivity settle = Screens.next(SettlementAccountActivity.class);
        awaitText(settle, "¥25.8");
        assertTrue(texts(settle).containsAll(Arrays.asList("支付宝", "beikao@alipay.example")));
        Screens.click(settle.findViewById(R.id.settlement_apply_btn));
        Host.await(() -> Screens.popup() != null);
        View pop = Screens.popup();
        // The popup exists before its cycle and amount are filled in, hence the second wait on its
        // texts.
        Host.await(() -> Screens.texts(pop).containsAll(Arrays.asList("第2期结算", "¥25.8")));
        Screens.click(pop.findViewById(R.id.i_know));
        // Tapping the popup's confirm button finishes the settle screen at once, so no wait is
        // needed.
        assertTrue(settle.isFinishing());

        // The new request shows up in the history as cycle 2, after the seeded cycle 1.
        awaitText(openSettlements(), "第2期");
    }

    /** ME-16: the settlement history, and one cycle's detail with its incomes. */
    @Test
    public void settlementHistory() {
        Host.server();
        SettlementCenterActivity settlements = openSettlements();
        awaitText(settlements, "第1期");
        assertTrue(texts(settlements).contains("¥69.6"));
        // Row 0 is cycle 1, the only seeded settlement, whose total is ¥69.6.
        Screens.clickItem(settlements.findViewById(R.id.settlement_center_recyclerView), 0);
        SettlementIntervalActivity cycle = Screens.next(SettlementIntervalActivity.class);
        awaitText(cycle, "一级建造师《项目管理》冲刺班");
        awaitText(cycle, "第1期结算"); // the header comes in its own answer
        assertTrue(texts(cycle).containsAll(Arrays.asList("第1期结算", "¥69.60", "2笔订单", "初级会计实务 零基础精讲", "+39.8")));
    }
}
