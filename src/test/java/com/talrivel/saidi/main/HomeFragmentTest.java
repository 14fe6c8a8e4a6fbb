/*
 * Starts the backend and signs in user 1, then launches MainActivity. It waits until both the
 * unread badge and every expected home-feed section and title are on screen. It then taps the
 * banner page currently in view and checks that it opens course 1002's detail.
 */
package com.talrivel.saidi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.MainActivity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SHELL-4: the home feed from the server: banner, subjects, hot courses, open classes, experts. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheServersFeedAndUnreadCount() {
        Host.server();
        Host.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView unread = main.findViewById(R.id.messageHomeNum);
        List<String> expected = Arrays.asList("建造师", "会计职称", "热门推荐", "一级建造师《建设工程经济》精讲班",
                "公开课", "一建经济 高频计算题直播", "专家", "王建国");
        // The badge and the feed load separately, so the test waits for both before asserting on
        // either.
        Host.await(() -> unread.getVisibility() == View.VISIBLE
                && Screens.texts(main.findViewById(R.id.homeRefresh)).containsAll(expected));
        assertTrue(Integer.parseInt(unread.getText().toString()) > 0);

        ViewPager banner = Screens.find(main.findViewById(R.id.homeBanner), ViewPager.class);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            // The ViewPager also keeps off-screen pages as children; only the page whose left edge
            // equals the pager's scrollX is the one shown, so only that page is clicked.
            if (page.getLeft() == banner.getScrollX()) {
                page.performClick();
            }
        }
        CourseDetailV2Activity detail = Screens.next(CourseDetailV2Activity.class);
        assertEquals(1002, detail.getIntent().getIntExtra(Constant.COURSEID, 0));
    }
}
