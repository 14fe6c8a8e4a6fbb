/*
 * Adds nine copies of course 1005 to the seed so the live list has enough courses to page. It then
 * walks LiveCourseActivity through paging to the end, search, clearing the search, sorting, a
 * teacher filter and a tap gated by login. Each step starts from the list state the previous one
 * left.
 */
package com.talrivel.saidi.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Seed;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LiveCourseActivity;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.adapter.MainNewTypeAdapter;
import com.talrivel.saidi.v2.coursedetail.LiveDetailNewV2Act;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** LIVE-1 / SHELL-7: Discover, then the live list: search, sort, filter, paging, tap (login first). */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @Test
    public void searchSortFilterPageAndOpen() {
        Seed seed = Host.server().store().seed;
        synchronized (Host.server().store()) {
            for (int i = 1; i <= 9; i++) {
                // The Gson round trip makes a deep copy, so setting the id does not change the
                // seeded course 1005 itself.
                Seed.Course copy = new Gson().fromJson(new Gson().toJson(Host.server().store().course(1005)), Seed.Course.class);
                // The copies get ids 1901 to 1909.
                copy.id = 1900 + i;
                seed.courses.add(copy);
            }
        }
        Screens.discover(R.id.discover_live);
        LiveCourseActivity live = Screens.next(LiveCourseActivity.class);
        RecyclerView list = live.findViewById(R.id.rec_live);
        // With 1005, 1006 and nine copies there are 11 live courses. Page one holds 10 and page
        // two holds 1.
        Host.await(() -> list.getAdapter().getItemCount() == 10);

        BGARefreshLayout refresh = live.findViewById(R.id.courseList_refresh);
        refresh.beginLoadingMore();
        Host.await(() -> list.getAdapter().getItemCount() == 11);
        // Advances the main looper by a second so delayed UI work from loading page two runs
        // before asking for page three.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.beginLoadingMore();  // page 3 is empty (the list's own scroll to its end may have asked first)
        // Keeps advancing the looper on each poll until the refresh layout reports it is no longer
        // loading.
        Host.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !refresh.isLoadingMore();
        });
        refresh.beginLoadingMore();
        // Once the empty page has marked the end, beginLoadingMore no longer starts a load.
        assertFalse("no page after the last", refresh.isLoadingMore());

        EditText search = live.findViewById(R.id.search_course);
        search.setText("药学");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(list).contains("执业药师 药学专业知识（一）直播精讲"));

        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Clearing the search restores the full first page in default order, with 1005 first.
        Host.await(() -> list.getAdapter().getItemCount() == 10 && first(list) == 1005);
        live.findViewById(R.id.sort_layout).performClick();
        Screens.popup().findViewById(R.id.sort_time_high_to_low).performClick();
        // Sorting newest first puts 1006 at the top.
        Host.await(() -> first(list) == 1006);

        live.findViewById(R.id.filter_layout).performClick();
        View filter = Screens.popup();
        Screens.click(filter.findViewById(R.id.filter_teach_flow), "陈立峰");
        filter.findViewById(R.id.filter_ok).performClick();
        // The chosen teacher teaches only one of the live courses.
        Host.await(() -> list.getAdapter().getItemCount() == 1);

        // No one is signed in yet, so the first tap leads to login. After signIn the same tap
        // opens the detail.
        Screens.clickItem(list, 0);
        Screens.next(LoginActivity.class);
        Host.signIn(1);
        Screens.clickItem(list, 0);
        assertEquals(1006, Screens.next(LiveDetailNewV2Act.class).getIntent().getIntExtra("courseId", 0));
    }

    /**
     * Reads the first course's id from the adapter's data rather than from the views, so it does
     * not depend on layout.
     */
    private static int first(RecyclerView list) {
        return ((MainNewTypeAdapter) list.getAdapter()).getData().get(0).getId();
    }
}
