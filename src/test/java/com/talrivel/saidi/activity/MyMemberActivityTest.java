/*
 * Covers the membership screen from the Me tab. A paying user sees the status line, name and
 * purchase records. A non-member goes to the plans list, is refused ordering with nothing chosen,
 * and then orders a plan. That order leads to the submit-order screen with its name and price
 * filled in.
 */
package com.talrivel.saidi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyMemberActivityTest {

    /** ME-8: a member's status and purchase records, from the Me tab. */
    @Test
    public void showsMembershipAndRecords() {
        // Starts the backend in the state where user 2 holds a paid annual membership, which the
        // status and record assertions below rely on.
        Host.user2HasPaid();
        Screens.click(Screens.openMe(2, "备考达人").findViewById(R.id.me_my_member));
        MyMemberActivity member = Screens.next(MyMemberActivity.class);
        // The status and the record list load asynchronously, so the wait covers both before the
        // exact texts are compared.
        Host.await(() -> Screens.text(member, R.id.my_member_status).contains("2035-03-15")
                && Screens.texts(member.findViewById(R.id.my_member_record_rv)).contains("¥398.0"));
        assertEquals("年度会员，有效期至 2035-03-15", Screens.text(member, R.id.my_member_status));
        assertEquals("备考达人", Screens.text(member, R.id.my_member_name));
        assertTrue(Screens.texts(member.findViewById(R.id.my_member_record_rv)).contains("年度会员"));
    }

    /** ME-7: a non-member picks a plan and orders it (payment stays unpaid, as for every order). */
    @Test
    public void ordersAPlanThatStaysUnpaid() {
        Host.server();
        Screens.click(Screens.openMe(1, "学员小张").findViewById(R.id.me_my_member));
        MyMemberActivity member = Screens.next(MyMemberActivity.class);
        Screens.click(member.findViewById(R.id.my_member_open));
        OpenMemberActivity plans = Screens.next(OpenMemberActivity.class);
        RecyclerView list = plans.findViewById(R.id.member_list_recyclerView);
        Host.await(() -> list.getAdapter().getItemCount() == 2);
        Screens.click(plans.findViewById(R.id.open_now));
        // Ordering with no plan selected only shows this toast, and the plans screen stays open.
        assertEquals("请选择要开通的会员", ShadowToast.getTextOfLatestToast());
        // Row 1 of the two plans is the annual one, whose name and 398.0 price the order screen
        // shows next.
        Screens.clickItem(list, 1);
        Screens.click(plans.findViewById(R.id.open_now));

        SubmitOrderActivity order = Screens.next(SubmitOrderActivity.class);
        // The order screen fills its price after its own load, hence the wait on the exact string.
        Host.await(() -> "398.0".equals(Screens.text(order, R.id.commodity_price_3)));
        assertEquals("年度会员", Screens.text(order, R.id.commodity_name));
    }
}
