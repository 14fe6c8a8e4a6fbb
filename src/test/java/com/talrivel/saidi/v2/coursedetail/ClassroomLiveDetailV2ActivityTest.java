/*
 * Tests ClassroomLiveDetailV2Activity. open builds the activity with a courseId extra and waits
 * until the pay button shows either the sign-up or the price text. page switches the detail's
 * ViewPager to a tab and returns that tab's fragment view. The first test covers buying,
 * consulting and inviting on the paid course. The second covers the catalog refusing a lesson,
 * joining the free course, playing its current lesson and posting a comment.
 */
package com.talrivel.saidi.v2.coursedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdetia.educationroom.JoinEducationActivity;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.FeedBackActivity;
import com.talrivel.saidi.activity.SubmitOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The classroom (small class) detail against the stand-in: course 1014 is paid, 1015 is free with a lesson on now. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomLiveDetailV2ActivityTest {

    /** Opens a classroom's detail as the classroom list does and waits for its bottom bar. */
    private static ClassroomLiveDetailV2Activity open(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassroomLiveDetailV2Activity.class)
                .putExtra("courseId", courseId);
        ClassroomLiveDetailV2Activity detail = Robolectric.buildActivity(ClassroomLiveDetailV2Activity.class, intent).setup().get();
        TextView pay = detail.findViewById(R.id.livePay);
        // The pay button's text is set only after the detail loads: sign-up for a free course, or
        // a price for a paid one.
        Host.await(() -> pay.getText().toString().contains("报名") || pay.getText().toString().contains("¥"));
        return detail;
    }

    /** LIVE-11: a paid classroom goes to the order screen; consult dials, share and invite open the share sheet (a free one is joined in the LIVE-12 test). */
    @Test
    public void buyConsultShareAndInvite() {
        Host.server();
        Host.signIn(1);
        ClassroomLiveDetailV2Activity paid = open(1014);
        // The paid course's price of 99.0 is shown on the buy button and then as the order price.
        assertEquals("¥99.0 立即购买", Screens.text(paid, R.id.livePay));
        paid.findViewById(R.id.livePay).performClick();
        SubmitOrderActivity order = Screens.next(SubmitOrderActivity.class);
        TextView price = order.findViewById(R.id.commodity_price_3);
        Host.await(() -> price.length() > 0);
        assertEquals("初级会计实务 小班直播课", Screens.text(order, R.id.commodity_name));
        assertEquals("99.0", price.getText().toString());
        Host.clearClickGuards();
        paid.findViewById(R.id.liveAdvisoryBuy).performClick();
        assertEquals("tel:400-810-2360", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        Host.clearClickGuards();
        paid.findViewById(R.id.classInviteBuy).performClick();
        // Choosing WeChat in the share dialog shows a toast asking to install the client, since
        // none is installed on the Robolectric device.
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** LIVE-12: the catalog refuses a lesson not bought and plays one of a free classroom once joined; the comments page lists what was left. */
    @Test
    public void catalogPlaysOrRefusesAndCommentsShow() {
        Host.server();
        Host.signIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        ClassroomLiveDetailV2Activity paid = open(1014);
        // Tab 1 is the catalog.
        RecyclerView catalog = page(paid, 1).findViewById(R.id.rcl_live_catalog);
        Host.await(() -> Screens.texts(catalog).contains("会计分录专项训练"));
        assertTrue(Screens.texts(catalog).contains("未开始"));
        Screens.clickItem(catalog, 0);
        // The refusal arrives asynchronously, so the test polls the latest toast until it matches.
        Host.await(() -> "还未购买此课程，建议立即购买此课，学习更多章节！".equals(ShadowToast.getTextOfLatestToast()));

        ClassroomLiveDetailV2Activity free = open(1015);
        TextView pay = free.findViewById(R.id.livePay);
        assertEquals("免费报名", pay.getText().toString());
        pay.performClick();
        // Signing up for the free course shows the comment button and hides the pay button.
        Host.await(() -> free.findViewById(R.id.liveComment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pay.getVisibility());
        RecyclerView lessons = page(free, 1).findViewById(R.id.rcl_live_catalog);
        // The free course's first lesson is live now, so tapping it must start
        // JoinEducationActivity.
        Host.await(() -> Screens.texts(lessons).contains("正在直播"));
        Screens.clickItem(lessons, 0);
        Screens.nextIntent(JoinEducationActivity.class);

        Host.clearClickGuards();
        free.findViewById(R.id.liveComment).performClick();
        FeedBackActivity feedback = Screens.next(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feed_back_content)).setText("老师讲得很清楚");
        feedback.findViewById(R.id.feed_back_submit).performClick();
        // Tab 2 lists comments; "(1)" is the count after the one just submitted.
        View comments = page(free, 2);
        Host.await(() -> Screens.texts(comments).contains("老师讲得很清楚"));
        assertTrue(Screens.texts(comments).contains("(1)"));
    }

    /**
     * Sets the tab and idles the main looper so the pager attaches that fragment, then returns the
     * view of the adapter's fragment at that position.
     */
    private static View page(ClassroomLiveDetailV2Activity detail, int position) {
        ViewPager pager = detail.findViewById(R.id.live_detail_viewpager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
