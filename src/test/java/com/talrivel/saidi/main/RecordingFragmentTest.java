/*
 * Tests the recorded-course list, VideoCourseActivity, reached from Discover. The first test
 * narrows the list step by step and checks the exact ids after each step: paging, a category, a
 * newest-first sort, a teacher filter, a search with no match and then one with a match. It ends
 * with a tap gated by login. The second checks that reaching the end of paging does not stop a new
 * sort from reloading page one and paging again. ids reads the adapter's data, not its views.
 */
package com.talrivel.saidi.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saidi.Host;
import com.talrivel.saidi.R;
import com.talrivel.saidi.Screens;
import com.talrivel.saidi.activity.LoginActivity;
import com.talrivel.saidi.activity.VideoCourseActivity;
import com.talrivel.saidi.entity.CourseListEntity;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.v2.coursedetail.CourseDetailV2Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** COURSE-1 / SHELL-6: recorded courses from Discover: page, category, sort, teacher filter, search (none found, then one), open. */
@RunWith(RobolectricTestRunner.class)
public class RecordingFragmentTest {

    /**
     * Collects course ids in display order. The cast assumes every adapter item is a
     * CourseListEntity.EntityBean.ListBean.
     */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((CourseListEntity.EntityBean.ListBean) item).getId());
        }
        return ids;
    }

    @Test
    public void browsePageCategorySortFilterSearchAndOpen() {
        Host.server();
        Screens.discover(R.id.discover_course);
        Activity courses = Screens.next(VideoCourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.courseList_recyclerView);
        // Pages hold 10 courses, so the eleventh arrives only with load-more.
        Host.await(() -> ids(list).size() == 10);
        ((BGARefreshLayout) courses.findViewById(R.id.courseList_refresh)).beginLoadingMore();
        Host.await(() -> ids(list).size() == 11);

        courses.findViewById(R.id.classification_layout).performClick();
        // Idles the main looper so the category dialog is shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog assort = ShadowDialog.getLatestDialog();
        Screens.clickItem(assort.findViewById(R.id.rv_parent), 1);  // 财会金融
        // After choosing the category, this click is what makes the list reload; five courses
        // remain in it.
        assort.findViewById(R.id.empty_view).performClick();
        Host.await(() -> ids(list).size() == 5);

        courses.findViewById(R.id.sort_layout).performClick();
        Screens.popup().findViewById(R.id.sort_time_high_to_low).performClick();
        // Sorting newest first within the category gives exactly this order.
        Host.await(() -> ids(list).equals(Arrays.asList(1013, 1010, 1003, 1004, 1011)));

        courses.findViewById(R.id.filter_layout).performClick();
        View filter = Screens.popup();
        ((ViewGroup) filter.findViewById(R.id.filter_teach_flow)).getChildAt(4).performClick();  // 赵雪
        filter.findViewById(R.id.filter_ok).performClick();
        // The teacher filter keeps two of the five, still in the sorted order.
        Host.await(() -> ids(list).equals(Arrays.asList(1010, 1004)));

        EditText search = courses.findViewById(R.id.search_course);
        search.setText("没有这门课");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match shows the empty message instead of rows.
        Host.await(() -> Screens.texts(Screens.root(courses)).contains("没有相应的课程,请稍后再来"));
        search.setText("冲刺");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search, filter, sort and category together leave only course 1010.
        Host.await(() -> ids(list).equals(Arrays.asList(1010)));

        Screens.clickItem(list, 0);
        // The first tap needs a login; after signIn the same tap opens course 1010's detail.
        Screens.next(LoginActivity.class);
        Host.signIn(1);
        Screens.clickItem(list, 0);
        assertEquals(1010, Screens.next(CourseDetailV2Activity.class).getIntent().getIntExtra(Constant.COURSEID, 0));
    }

    /** After the last page, a new sort lists page 1 again and load-more brings its second page. */
    @Test
    public void loadMoreAfterLastPageAndNewSort() {
        Host.server();
        Screens.discover(R.id.discover_course);
        Activity courses = Screens.next(VideoCourseActivity.class);
        RecyclerView list = courses.findViewById(R.id.courseList_recyclerView);
        BGARefreshLayout refresh = courses.findViewById(R.id.courseList_refresh);
        Host.await(() -> ids(list).size() == 10);
        refresh.beginLoadingMore();
        Host.await(() -> ids(list).size() == 11);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.beginLoadingMore();  // page 3 is empty: the end of the list
        Host.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return !refresh.isLoadingMore();
        });

        // After the end was reached, a new sort must reset paging. Page one shows 10 again and
        // load-more brings the eleventh.
        courses.findViewById(R.id.sort_layout).performClick();
        Screens.popup().findViewById(R.id.sort_time_high_to_low).performClick();
        Host.await(() -> ids(list).size() == 10);
        refresh.beginLoadingMore();
        Host.await(() -> ids(list).size() == 11);
    }
}
